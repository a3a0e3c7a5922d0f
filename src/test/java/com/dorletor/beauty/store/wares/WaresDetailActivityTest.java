/*
 * Tests the older product screen, which takes the product as three separate string extras rather
 * than a bean, using the first product of page 1 from the class's TestServer. It checks the pager,
 * the HTML content loaded into the WebView, and the intent that buy starts, then builds the
 * started order screen to read its title and pay button. A second test reuses one product card for
 * two products.
 */
package com.dorletor.beauty.store.wares;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorletor.app.android.request.RequestBody;
import com.dorletor.app.android.request.RequestBuilder;
import com.dorletor.app.android.request.RequestConfig;
import com.dorletor.beauty.store.R;
import com.dorletor.beauty.store.StoreTestSupport;
import com.dorletor.beauty.store.bean.BeautyWares;
import com.dorletor.beauty.store.mvp.ProductApi;
import com.dorletor.beauty.store.order.OrderConfirmActivity;
import com.dorletor.beauty.store.wares.view.WaresCard;
import com.dorletor.beautyidea.testing.TestServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older product screen, started with a product as the server lists it; buy opens the older order screen. */
@RunWith(RobolectricTestRunner.class)
public class WaresDetailActivityTest {

    @ClassRule
    public static TestServer server = new TestServer();

    @Test
    public void showsTheProductAndBuyOpensOrderConfirmation() throws Exception {
        ProductApi api = RequestConfig.create(ProductApi.class);
        BeautyWares served = api.getProductList(RequestBody.encodeBuilder(new RequestBuilder().page(1))).toBlocking().first().resultList.get(0);
        // The shop id, icon JSON and HTML content are taken from the served product and passed as
        // separate extras.
        Intent intent = new Intent().putExtra("extra_wares_tao_item_id", served.taobaoId)
                .putExtra("extra_wares_icons", served.icons).putExtra("extra_wares_content", served.content);
        WaresDetailActivity activity = Robolectric.buildActivity(WaresDetailActivity.class, intent).setup().get();

        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter().getCount());
        // Robolectric records the last loadData call; the page must contain the product's HTML,
        // and passing the page as the message prints it on failure.
        String page = shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadData().data;
        assertTrue(page, page.contains(served.content));

        StoreTestSupport.tap(activity.findViewById(R.id.btn_buy));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), next.getComponent().getClassName());
        // The order screen is built from the intent that buy started, so it receives whatever
        // extras buy put in it.
        OrderConfirmActivity order = Robolectric.buildActivity(OrderConfirmActivity.class, next).setup().get();
        assertEquals("订单确认", order.getSupportActionBar().getTitle().toString());
        assertEquals("支付宝支付", ((TextView) order.findViewById(R.id.btn_ali)).getText().toString());
    }

    @Test
    public void aReusedProductCardShowsANormalItemWithoutMask() {
        WaresCard card = new WaresCard(RuntimeEnvironment.getApplication());
        // A state-3 product set first, then a state-1 product, checks that a reused card clears
        // its mask, not merely that a fresh card has none.
        card.setData(StoreTestSupport.wares(3));
        card.setData(StoreTestSupport.wares(1));
        assertEquals(View.GONE, card.findViewById(R.id.mask_wares).getVisibility());
    }
}
