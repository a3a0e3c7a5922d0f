/*
 * Stand-in for MaterialPreference's Preference (com.jenzz:materialpreference, not served): the
 * platform preference row.
 */
package com.jenzz.materialpreference;

import android.content.Context;
import android.util.AttributeSet;

public class Preference extends android.preference.Preference {
    public Preference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
