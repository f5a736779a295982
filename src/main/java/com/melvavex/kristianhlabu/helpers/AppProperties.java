/*
 * Returns a string from the native library app-properties, which is loaded when the class
 * initializes; if the library is missing, class initialization fails with UnsatisfiedLinkError.
 */
package com.melvavex.kristianhlabu.helpers;

public class AppProperties {

    private static AppProperties instance;

    private static AppProperties getInstance() {
        if (instance == null)
            instance = new AppProperties();
        return instance;
    }

    public static String getSecretDatabasePWD() {
        return getInstance().getDatabasePWD();
    }

    public native String getDatabasePWD();

    static {
        System.loadLibrary("app-properties");
    }
}
