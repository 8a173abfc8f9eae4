/*
 * Final class declared with no members, so it has no behavior.
 */
package com.drabedex.ui.picker;

public final class PickerUtils {
}
