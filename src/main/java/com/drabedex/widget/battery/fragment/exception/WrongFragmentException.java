/*
 * Checked exception with no state, signalling that the container's fragment must be replaced.
 */
package com.drabedex.widget.battery.fragment.exception;

public final class WrongFragmentException extends Exception {
}
