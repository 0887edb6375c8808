/*
 * Creates the three Roboto typefaces in Application.onCreate, which runs once per process. It
 * keeps them in static fields that screens read, and these are null until that has run.
 */
package com.solrivo.smart.device.coolingmaster.temp.minimzer;

import android.app.Application;
import android.graphics.Typeface;

/**
 * The application: loads the typefaces that every screen sets on its texts.
 */
public class AppAnaylatics extends Application {
    public static Typeface RobotoLight, RobotoRegular, RobotoBold;

    @Override
    public void onCreate() {
        super.onCreate();
        RobotoLight = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        RobotoRegular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        RobotoBold = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
    }
}
