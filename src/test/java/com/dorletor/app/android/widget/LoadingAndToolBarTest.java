/*
 * Runs two widget checks against a bare Activity that Robolectric builds for each test instance:
 * the loading overlay goes through show, hide, dismiss and show again, and the toolbar is built
 * from an attribute set that carries a background color.
 */
package com.dorletor.app.android.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** The loading overlay the fragments show, and the screens' toolbar. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoadingAndToolBarTest {
    /**
     * JUnit creates a new test object for each test, so each test gets its own activity; the plain
     * Application from the Config is enough host for both views.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void theLoadingOverlayShowsAgainAfterItWasHiddenAndDismissed() {
        EmptyLoading loading = new EmptyLoading(activity);
        loading.show();
        loading.hide();
        // The show after dismiss is the case under test: the overlay must attach to the window's
        // decor view again and be visible.
        loading.dismiss();
        loading.show();
        assertSame(activity.getWindow().getDecorView(), loading.getParent());
        assertEquals(View.VISIBLE, loading.getVisibility());
    }

    @Test
    public void aToolBarWithABackgroundInItsLayoutPaintsItBehindTheToolbar() {
        DorletorToolBar toolBar = new DorletorToolBar(activity,
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.background, "#ff336699").build());
        // The background attribute ends up on the toolbar's parent as a ColorDrawable with the
        // same ARGB value, while the outer widget keeps no background of its own.
        assertEquals(0xff336699, ((ColorDrawable) ((View) toolBar.getToolbar().getParent()).getBackground()).getColor());
        assertNull(toolBar.getBackground());
    }
}
