/*
 * Drives the older address list and form with no server: the list starts the form, Robolectric
 * records that intent, the test builds the form from it, saves, and passes the form's result code
 * and intent back to the list. After each round the test reads the list's row count and row names,
 * first to check an add and then an edit of the same row.
 */
package com.dorletor.beauty.store.address;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorletor.beauty.store.R;
import com.dorletor.beauty.store.StoreTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The older address list: the add button opens the older form, its result is listed, a row's edit icon edits it. */
@RunWith(RobolectricTestRunner.class)
public class ShippingAddressActivityTest {

    /** Starts the form the list asked for, fills it, saves it and hands its result back to the list. */
    private static void fillAndReturn(ShippingAddressActivity list, Intent asked, String name) {
        // The form is built from the exact intent the list started, so an edit intent arrives with
        // its extras, such as name.
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class, asked).setup().get();
        ((EditText) form.findViewById(R.id.edt_name)).setText(name);
        ((EditText) form.findViewById(R.id.edt_phoneNumber)).setText("13900000001");
        ((EditText) form.findViewById(R.id.edt_address)).setText("上海市");
        // Saving goes through the options-menu handler with a fake menu item, because no toolbar
        // menu is clicked.
        form.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        ShadowActivity shadow = shadowOf(form);
        // Separately built activities are not linked, so the test hands the form's result to the
        // list against the same intent the list started.
        shadowOf(list).receiveResult(asked, shadow.getResultCode(), shadow.getResultIntent());
    }

    /**
     * Measuring and laying out at 1080x1920 makes the RecyclerView create its view holders;
     * without this, findViewHolderForAdapterPosition returns null and itemView throws.
     */
    private static View row(RecyclerView rows, int i) {
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        return rows.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void anAddressIsAddedToTheListAndEdited() throws Exception {
        ShippingAddressActivity list = Robolectric.buildActivity(ShippingAddressActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerview);

        // tap clears the fast-click guard first, so a click time left by an earlier test cannot
        // swallow this tap.
        StoreTestSupport.tap(list.findViewById(R.id.fab));
        Intent blank = shadowOf(list).getNextStartedActivity();
        AddAddressActivity empty = Robolectric.buildActivity(AddAddressActivity.class, blank).setup().get();
        // The recipient message shows although all three fields are empty, so the name is checked
        // first and the form stays open.
        empty.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        assertEquals("收件人不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(empty.isFinishing());

        fillAndReturn(list, blank, "李四");
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("李四", ((TextView) row(rows, 0).findViewById(R.id.tv_name)).getText().toString());

        StoreTestSupport.tap(row(rows, 0).findViewById(R.id.img_edt));
        Intent edit = shadowOf(list).getNextStartedActivity();
        // The edit intent carries the row's current values as extras, which the form uses to fill
        // itself.
        assertEquals("李四", edit.getStringExtra("name"));
        fillAndReturn(list, edit, "李小四");
        // The row count is still one after the edit, so the returned result replaced the edited
        // entry rather than adding a new one.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("李小四", ((TextView) row(rows, 0).findViewById(R.id.tv_name)).getText().toString());
    }
}
