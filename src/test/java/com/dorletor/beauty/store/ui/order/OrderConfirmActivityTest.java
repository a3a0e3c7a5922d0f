/*
 * Tests the order confirmation screen against the class's TestServer. A shared helper signs in,
 * saves one address, opens the screen for a buyable product and walks the address pick: the screen
 * starts the address list for a result, the test taps the first row, and the list's result is
 * handed back. Payment tests register a package under the payment app's name so the pay button
 * gets past its install check, and they break the request on the server side to reach the failure
 * paths. A paid outcome is fed in through an AliPayHandler wired to the screen's payCallback.
 */
package com.dorletor.beauty.store.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorletor.app.android.request.RequestBody;
import com.dorletor.app.android.request.RequestBuilder;
import com.dorletor.app.android.request.RequestConfig;
import com.dorletor.beauty.store.R;
import com.dorletor.beauty.store.StoreTestSupport;
import com.dorletor.beauty.store.mvp.address.AddressApi;
import com.dorletor.beauty.store.ui.address.AddressListActivity;
import com.dorletor.beautyidea.testing.TestServer;
import com.dorletor.wallet.pay.bean.AliPayResult;
import com.dorletor.wallet.pay.channel.AliPayHandler;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderConfirmActivityTest {

    @ClassRule
    public static TestServer server = new TestServer();

    /**
     * Returns a screen whose address came back as the list's result, which is the state every pay
     * test starts from.
     */
    private OrderConfirmActivity openWithPickedAddress() throws Exception {
        StoreTestSupport.signIn("13800000002");
        StoreTestSupport.saveAddress("张三", "13900000000", "北京市朝阳区");
        // wares(1) is the product priced 129.0, the source of the totals checked below.
        Intent intent = new Intent().putExtra("extra_wares_info", StoreTestSupport.wares(1));
        OrderConfirmActivity order = Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get();

        StoreTestSupport.tap(order.findViewById(R.id.view_select_address));
        ShadowActivity.IntentForResult started = shadowOf(order).getNextStartedActivityForResult();
        // The pick uses request code 200; receiveResult below passes the same intent, so the
        // result is matched to that request.
        assertEquals(200, started.requestCode);
        Intent pick = started.intent;
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, pick).setup().get();
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerview);
        // The list loads from the server, so rows appear only after waitFor.
        StoreTestSupport.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        StoreTestSupport.tap(rows.findViewHolderForAdapterPosition(0).itemView);

        // Opened from the pick intent, a row tap finishes the list with a result instead of
        // opening the edit form.
        assertTrue(list.isFinishing());
        shadowOf(order).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        return order;
    }

    @Test
    public void pickingAnAddressFillsTheOrderScreen() throws Exception {
        OrderConfirmActivity order = openWithPickedAddress();
        assertEquals("张三", ((TextView) order.findViewById(R.id.tv_name)).getText().toString());
        // The total shows the 129.0 price of wares(1) with one decimal.
        assertEquals("合计：129.0元", ((TextView) order.findViewById(R.id.txt_total_price)).getText().toString());
    }

    @Test
    public void payWithoutAnAddressAsksForOne() throws Exception {
        Intent intent = new Intent().putExtra("extra_wares_info", StoreTestSupport.wares(1));
        OrderConfirmActivity order = Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get();
        // No address was picked, so paying stops at the address check.
        StoreTestSupport.tap(order.findViewById(R.id.btn_ali));
        assertEquals("请确认收货地址是否完善！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payWithoutTheAlipayAppEndsUnpaid() throws Exception {
        OrderConfirmActivity order = openWithPickedAddress();
        StoreTestSupport.tap(order.findViewById(R.id.btn_ali));
        // The address is set but no payment app is installed, so paying stops at that check and
        // the button stays enabled for another try.
        assertEquals("请检查您的支付宝app是否安装！", ShadowToast.getTextOfLatestToast());
        assertTrue(order.findViewById(R.id.btn_ali).isEnabled());
    }

    @Test
    public void theOrderIsCreatedOnTheServerAndOnlyAPaidResultShowsIt() throws Exception {
        OrderConfirmActivity order = openWithPickedAddress();
        PackageInfo alipay = new PackageInfo();
        // Registering a package with the payment app's package name is enough for the screen's
        // install check to pass.
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(order.getPackageManager()).installPackage(alipay);

        View pay = order.findViewById(R.id.btn_ali);
        StoreTestSupport.tap(pay);
        // The button is disabled while the order request and payment run, which blocks a second
        // tap.
        assertFalse(pay.isEnabled());
        // The order is created, then the Alipay SDK answers unpaid and the button comes back.
        StoreTestSupport.waitFor(pay::isEnabled);
        // The toast starts with the purchase-failed prefix, followed by whatever detail comes with
        // the unpaid result.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("购买失败:"));

        // Paid is set by this test alone: the result Alipay gives for a paid order.
        AliPayHandler handler = new AliPayHandler(order);
        // Pointing the handler at the screen's own payCallback runs the success path just as a
        // real payment answer would.
        handler.setPayStatusListener(order.payCallback);
        handler.handleResult(new AliPayResult(Collections.singletonMap("resultStatus", "9000")));
        // The success dialog shows the order id, the amount with two decimals (unlike the
        // one-decimal total on the screen) and the address.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.txt_order_id)).getText().toString().startsWith("订单编号："));
        // the amount the server charged for the order it stored
        assertEquals("129.00元", ((TextView) dialog.findViewById(R.id.txt_total_money)).getText().toString());
        assertEquals("北京市朝阳区", ((TextView) dialog.findViewById(R.id.txt_address)).getText().toString());
    }

    @Test
    public void aFailedOrderSaysSoAndTheUserCanPayAgain() throws Exception {
        OrderConfirmActivity order = openWithPickedAddress();
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(order.getPackageManager()).installPackage(alipay);
        View pay = order.findViewById(R.id.btn_ali);

        // the picked address was deleted meanwhile: the server answers that no order was created
        RequestConfig.<AddressApi>create(AddressApi.class).deleteAddress(
                RequestBody.encodeBuilder(new RequestBuilder().put("id", order.address.id))).toBlocking().first();
        // The pay tap now creates an order for an address that no longer exists; waitFor holds
        // until the failure enables the button again.
        StoreTestSupport.tap(pay);
        StoreTestSupport.waitFor(pay::isEnabled);
        assertEquals("创建订单失败", ShadowToast.getTextOfLatestToast());

        // the session has ended: the server refuses the request
        RequestConfig.headers.put("X-Beauty-App-Token", "expired");
        // Both failures show the same text, so the toasts are reset to make the assertion read the
        // toast from this tap.
        ShadowToast.reset();
        StoreTestSupport.tap(pay);
        StoreTestSupport.waitFor(pay::isEnabled);
        // A refused token ends in the same order-failed message as a deleted address.
        assertEquals("创建订单失败", ShadowToast.getTextOfLatestToast());
    }
}
