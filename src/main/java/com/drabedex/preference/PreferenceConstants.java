/*
 * Holds the log tag used for preference warnings such as hasKey's.
 */
package com.drabedex.preference;

public final class PreferenceConstants {
    public static String TAG = "ExamplePreferences";
}
