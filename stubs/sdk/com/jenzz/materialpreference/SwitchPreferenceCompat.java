/*
 * Stand-in for MaterialPreference's SwitchPreferenceCompat (com.jenzz:materialpreference, not served):
 * the platform switch preference.
 */
package com.jenzz.materialpreference;

import android.content.Context;
import android.preference.SwitchPreference;
import android.util.AttributeSet;

public class SwitchPreferenceCompat extends SwitchPreference {
    public SwitchPreferenceCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
