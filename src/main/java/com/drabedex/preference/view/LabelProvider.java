package com.drabedex.preference.view;

/**
 * Supplies the texts a preference shows as its title, summary and dialog button labels.
 */
public interface LabelProvider
{
    String getTitle();
    String getSummary();
    String getPositiveText();
    String getNegativeText();
    /** Shown when the saved ringtone is not in the list. */
    String getNoneTitle();
}
