/*
 * Holds one process-wide string in a static singleton; setValue replaces it.
 */
package com.dorletor.app.android.app;

public class AppState {

    private static AppState INSTANCE = new AppState();

    private String value;

    public static String getValue() {
        return INSTANCE.value;
    }

    public static void setValue(String value) {
        INSTANCE.value = value;
    }


}
