/*
 * Reapplies the activity's immersive system-UI flags when the keyboard is reported visible; a
 * hidden keyboard changes nothing. create returns it typed as a plain KeyboardListener.
 */
package com.dorletor.app.android.activity;

import com.dorletor.app.android.util.KeyboardWorkaround;

final class ActivityImmersiveListener implements KeyboardWorkaround.KeyboardListener {

    private final DorletorActivity activity;

    private ActivityImmersiveListener(DorletorActivity activity) {
        this.activity = activity;
    }

    public static KeyboardWorkaround.KeyboardListener create(DorletorActivity activity) {
        return new ActivityImmersiveListener(activity);
    }

    @Override
    public void onKeyboardChanged(boolean isKeyboardVisible, int size) {
        if (isKeyboardVisible) {
            activity.setImmersiveMode();
        }
    }
}
