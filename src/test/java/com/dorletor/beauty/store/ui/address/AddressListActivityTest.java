package com.dorletor.beauty.store.ui.address;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dorletor.beauty.store.R;
import com.dorletor.beauty.store.StoreTestSupport;
import com.dorletor.beautyidea.testing.TestServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddressListActivityTest {

    @ClassRule
    public static TestServer server = new TestServer();

    @Test
    public void anAddressAddedAppearsInTheListAndEmptyFieldsAreRefused() throws Exception {
        StoreTestSupport.signIn("13800000003");
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class).setup().get();

        add.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        assertEquals("收件人不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        ((EditText) add.findViewById(R.id.edt_name)).setText("李四");
        ((EditText) add.findViewById(R.id.edt_phoneNumber)).setText("13900000001");
        ((EditText) add.findViewById(R.id.edt_address)).setText("上海市");
        add.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        StoreTestSupport.waitFor(add::isFinishing);
        assertTrue(ShadowToast.showedToast("添加地址成功"));

        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerview);
        StoreTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 1);
    }
}
