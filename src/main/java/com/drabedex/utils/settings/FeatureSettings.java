/*
 * Holds a single private enabled flag that starts as true.
 */
package com.drabedex.utils.settings;

public final class FeatureSettings
{
    private boolean enabled = true;

    public FeatureSettings( )
    {
    }
}
