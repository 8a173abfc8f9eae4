/*
 * Checked exception with no state, thrown and caught by FragmentSwitcher.
 */
package com.drabedex.widget.battery.fragment.exception;

public final class NoActionException extends Exception {
}
