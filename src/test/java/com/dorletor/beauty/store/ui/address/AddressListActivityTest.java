/*
 * Exercises the newer address screens against a TestServer that runs once for the whole class.
 * Each test signs in with its own mobile number and then opens the list and form activities. The
 * form saves over the network and the list reloads from the server, so checks wait through waitFor
 * until io work posts back to the main looper instead of asserting at once. Edit and delete both
 * reach the form by tapping a list row and building the form from the intent that the tap started.
 */
package com.dorletor.beauty.store.ui.address;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dorletor.beauty.store.R;
import com.dorletor.beauty.store.StoreTestSupport;
import com.dorletor.beautyidea.testing.TestServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressListActivityTest {

    /**
     * As a class rule, one server serves every test here and keeps their data, which is why each
     * test signs in with a different number.
     */
    @ClassRule
    public static TestServer server = new TestServer();

    @Test
    public void anAddressAddedAppearsInTheListAndEmptyFieldsAreRefused() throws Exception {
        StoreTestSupport.signIn("13800000003");
        // The list exists before the form and never receives a result from it, so any new row has
        // to come from reloading from the server.
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class).setup().get();

        // A save with every field blank is refused before any request: the empty-recipient message
        // shows and the form stays open.
        add.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        assertEquals("收件人不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        ((EditText) add.findViewById(R.id.edt_name)).setText("李四");
        ((EditText) add.findViewById(R.id.edt_phoneNumber)).setText("13900000001");
        ((EditText) add.findViewById(R.id.edt_address)).setText("上海市");
        add.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        // The save goes over the network, so the form finishes later on the main looper, and
        // waitFor runs that looper until it does.
        StoreTestSupport.waitFor(add::isFinishing);
        assertTrue(ShadowToast.showedToast("添加地址成功"));

        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerview);
        // The list reaches one row without being handed any result.
        StoreTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 1);
    }

    /** Row i of the list, laid out so that it can be tapped. */
    private static View row(RecyclerView rows, int i) {
        // Layout is needed so that view holders exist for findViewHolderForAdapterPosition.
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        return rows.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Taps row i of the list and opens the edit screen it starts. */
    private static AddAddressActivity edit(AddressListActivity list, RecyclerView rows, int i) throws Exception {
        // tap resets the click guard and idles the main looper, so the started intent is recorded
        // before getNextStartedActivity reads it.
        StoreTestSupport.tap(row(rows, i));
        Intent next = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(AddAddressActivity.class, next).setup().get();
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void anAddressIsEditedSetDefaultAndDeleted() throws Exception {
        StoreTestSupport.signIn("13800000004");
        StoreTestSupport.saveAddress("张三", "13900000000", "北京市"); // the first address is the default
        StoreTestSupport.saveAddress("王五", "13900000002", "广州市");
        // The controller is kept so the list can be destroyed at the end of the test.
        ActivityController<AddressListActivity> controller = Robolectric.buildActivity(AddressListActivity.class).setup();
        AddressListActivity list = controller.get();
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerview);
        StoreTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // Row 1 holds the second saved address, which is the one edited next.
        assertEquals("王五", name(row(rows, 1)));

        // The form opened from row 1 is filled from that row, as the name field shows.
        AddAddressActivity edit = edit(list, rows, 1);
        EditText nameEdit = (EditText) edit.findViewById(R.id.edt_name);
        assertEquals("王五", nameEdit.getText().toString());
        nameEdit.setText("王小五");
        ((CheckBox) edit.findViewById(R.id.check_default)).setChecked(true);
        // Edits are sent with action_edit rather than action_save, and the ticked box asks for
        // this address to become the default.
        edit.onOptionsItemSelected(new RoboMenuItem(R.id.action_edit));
        StoreTestSupport.waitFor(edit::isFinishing);
        assertTrue(ShadowToast.showedToast("更新成功"));
        // the list reloads: the edited address is now the only default, listed first
        StoreTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 2 && "王小五".equals(name(row(rows, 0))));
        // Only the first row shows the default flag, so setting the new default cleared the flag
        // from the old one.
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.txt_default_flag).getVisibility());
        assertEquals(View.GONE, row(rows, 1).findViewById(R.id.txt_default_flag).getVisibility());

        AddAddressActivity delete = edit(list, rows, 0);
        // Delete asks for confirmation in an AlertDialog, and the request is sent only through its
        // positive button.
        delete.onOptionsItemSelected(new RoboMenuItem(R.id.action_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StoreTestSupport.waitFor(delete::isFinishing);
        assertTrue(ShadowToast.showedToast("删除成功"));
        // After the delete, the one address left is the one saved first.
        StoreTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 1 && "张三".equals(name(row(rows, 0))));
        // Destroying the list ends its activity before the next test.
        controller.destroy();
    }
}
