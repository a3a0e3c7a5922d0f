/*
 * Tests the newer product screen, which receives the product as a serializable extra, with buttons
 * tapped through StoreTestSupport.tap. The buy button branches on sign-in and on product state:
 * signed out it starts the sign-in screen by action, signed in it starts order confirmation with
 * the same product, and a state-2 product disables it. The shop button starts the item in the shop
 * app only once an activity for that app's URI scheme is registered with the package manager.
 */
package com.dorletor.beauty.store.ui.wares;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import com.dorletor.app.android.request.RequestBody;
import com.dorletor.app.android.request.RequestBuilder;
import com.dorletor.app.android.request.RequestConfig;
import com.dorletor.beauty.store.R;
import com.dorletor.beauty.store.StoreTestSupport;
import com.dorletor.beauty.store.bean.BeautyWares;
import com.dorletor.beauty.store.mvp.ProductApi;
import com.dorletor.beauty.store.ui.order.OrderConfirmActivity;
import com.dorletor.beautyidea.testing.TestServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WaresDetailActivityTest {

    @ClassRule
    public static TestServer server = new TestServer();

    /**
     * The product goes in under the same extra key that buy passes on to the order screen, as the
     * signed-in test checks.
     */
    private WaresDetailActivity open(BeautyWares wares) {
        Intent intent = new Intent().putExtra("extra_wares_info", wares);
        return Robolectric.buildActivity(WaresDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheProductAndBuyWhenSignedOutOpensSignIn() throws Exception {
        // the product as the server lists it (its icons a JSON array of {"icon": url})
        ProductApi api = RequestConfig.create(ProductApi.class);
        // The first product of page 1 from the server is opened as served, with its icons as JSON
        // text.
        BeautyWares served = api.getProductList(RequestBody.encodeBuilder(new RequestBuilder().page(1)))
                .toBlocking().first().resultList.get(0);
        WaresDetailActivity activity = open(served);
        // The pager shows one page for the served product's icons.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter().getCount());
        Button buy = (Button) activity.findViewById(R.id.btn_buy);
        assertEquals("立即购买", buy.getText().toString());

        // No sign-in happens in this test, so buy shows a sign-in prompt and starts SignActivity
        // by its action string rather than by class.
        StoreTestSupport.tap(buy);

        assertEquals("登录之后更精彩！", ShadowToast.getTextOfLatestToast());
        assertEquals("com.dorletor.beautyidea.ui.sign.SignActivity", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void buyWhenSignedInOpensOrderConfirmation() throws Exception {
        // Once signed in, buy goes straight to order confirmation.
        StoreTestSupport.signIn("13800000001");
        WaresDetailActivity activity = open(StoreTestSupport.wares(1));

        StoreTestSupport.tap(activity.findViewById(R.id.btn_buy));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), next.getComponent().getClassName());
        // The started intent carries the same product, checked by its id.
        assertEquals("p1", ((BeautyWares) next.getSerializableExtra("extra_wares_info")).id);
    }

    @Test
    public void soldOutProductCannotBeBought() {
        // State 2 shows the sold-out label and disables the button.
        Button buy = (Button) open(StoreTestSupport.wares(2)).findViewById(R.id.btn_buy);
        assertFalse(buy.isEnabled());
        assertEquals("售罄", buy.getText().toString());
    }

    @Test
    public void soldOutProductWithoutIconsCannotBeBought() {
        BeautyWares wares = StoreTestSupport.wares(2);
        // Null icons must not keep the sold-out state from being applied to the button.
        wares.icons = null;
        Button buy = (Button) open(wares).findViewById(R.id.btn_buy);
        assertFalse(buy.isEnabled());
        assertEquals("售罄", buy.getText().toString());
    }

    @Test
    public void goToShopOpensTheItemInTheTaobaoApp() throws Exception {
        WaresDetailActivity activity = open(StoreTestSupport.wares(1));
        StoreTestSupport.tap(activity.findViewById(R.id.btn_goto_shop));
        // With no app registered for the scheme, the tap starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // An activity with a VIEW filter for the taobao scheme is registered, so the second tap
        // finds a handler.
        ComponentName taobao = new ComponentName("com.taobao.taobao", "com.taobao.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("taobao");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(taobao);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(taobao, filter);
        StoreTestSupport.tap(activity.findViewById(R.id.btn_goto_shop));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.taobao.taobao", next.getPackage());
        // The URI carries the product's taobaoId, 50001 from wares.
        assertTrue(next.getDataString().contains("id=50001"));
    }
}
