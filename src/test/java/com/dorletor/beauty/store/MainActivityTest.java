/*
 * Starts each of the two MainActivity classes and checks the class of the first child under the
 * content frame, which is the root view of the layout each one sets.
 */
package com.dorletor.beauty.store;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Both store MainActivity classes open their layout (activity_main, a FrameLayout). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * android.R.id.content is the frame that setContentView fills, so child 0 is the root of the
     * inflated layout; comparing the class name avoids importing that class.
     */
    private static String content(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).getClass().getName();
    }

    @Test
    public void bothOpenTheirLayout() {
        assertEquals("android.widget.FrameLayout", content(Robolectric.setupActivity(MainActivity.class)));
        assertEquals("android.widget.FrameLayout", content(Robolectric.setupActivity(com.dorletor.beauty.store.ui.MainActivity.class)));
    }
}
