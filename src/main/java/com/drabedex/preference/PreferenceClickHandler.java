/*
 * Callback run after a Preference's own onClicked when its row is tapped.
 */
package com.drabedex.preference;

public interface PreferenceClickHandler {
    boolean onClicked();
}
