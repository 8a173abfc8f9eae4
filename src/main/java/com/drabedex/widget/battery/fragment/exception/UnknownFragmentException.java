/*
 * Checked exception with no state, raised when a tab matches no fragment type.
 */
package com.drabedex.widget.battery.fragment.exception;

public final class UnknownFragmentException extends Exception {
}
