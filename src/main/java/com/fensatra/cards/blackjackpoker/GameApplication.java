/*
 * Declares the Android application class, whose startup only runs the base setup and whose two
 * constants set when a rate prompt may appear.
 */
package com.fensatra.cards.blackjackpoker;

import android.app.Application;

public class GameApplication extends Application {

    public static final int DAYS_UNTIL_PROMPT = 0;
    public static final int LAUNCHES_UNTIL_PROMPT = 2;

    @Override
    public void onCreate() {
        super.onCreate();

    }
}
