/*
 * Holds the running Application in a static field once onCreate has run, starts Firebase there,
 * and builds a bold default typeface on first request, then reuses it.
 */
package com.melvavex.kristianhlabu;

import android.app.Application;
import android.graphics.Typeface;

import com.google.firebase.FirebaseApp;

public class App extends Application {

    private static App instance;
    private Typeface boldTF;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FirebaseApp.initializeApp(this);
    }

    public Typeface getBoldTF() {
        if (boldTF == null)
            boldTF = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
        return boldTF;
    }
}
