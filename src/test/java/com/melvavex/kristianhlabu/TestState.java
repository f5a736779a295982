/*
 * Nulls by reflection the static singleton fields of the app's helpers and of Firebase, so that
 * the next getInstance builds a new object; callers run it before App.onCreate.
 */
package com.melvavex.kristianhlabu;

import java.lang.reflect.Field;

/** Clears the app's singletons, which outlive a test inside Robolectric's sandbox. */
final class TestState {

    private TestState() {
    }

    static void reset() throws Exception {
        clear("com.melvavex.kristianhlabu.helpers.DatabaseHelper", "mInstance");
        clear("com.melvavex.kristianhlabu.helpers.DataHelper", "instance");
        clear("com.melvavex.kristianhlabu.helpers.FirebaseConfigHelper", "mInstance");
        clear("com.google.firebase.remoteconfig.FirebaseRemoteConfig", "instance");
        clear("com.google.firebase.FirebaseApp", "instance");
    }

    private static void clear(String className, String fieldName) throws Exception {
        // Throws if the class or field is renamed.
        Field field = Class.forName(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        // Both arguments are null because each field is static.
        field.set(null, null);
    }
}
