/*
 * Application subclass that keeps the most recently constructed instance in a static field and
 * owns one FeatureSettings object.
 */
package com.drabedex.utils.application;

import android.app.Application;

import com.drabedex.utils.settings.FeatureSettings;

public class DrabedexApplication extends Application {
    private static DrabedexApplication instance = null;
    FeatureSettings featureSettings = new FeatureSettings();

    public DrabedexApplication() {
        instance = this;
    }

}
