/*
 * Order confirmation screen for a single product. initData binds the views and click listeners,
 * and handleIntent fills in the product's title and prices. The picker's result sets address and
 * swaps the placeholder for a filled address row. The pay button's listener reads wares, address,
 * messageEdit and aliPayButton, which are package-private for that reason, and asks the presenter
 * to create an order. showOrder then starts an Alipay payment whose outcome comes to payCallback,
 * and every failure path re-enables the pay button.
 */
package com.dorletor.beauty.store.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorletor.app.android.activity.DorletorPresenterActivity;
import com.dorletor.app.android.logger.Logger;
import com.dorletor.app.android.util.DensityUtils;
import com.dorletor.app.android.widget.DorletorToolBar;
import com.dorletor.app.android.widget.IOSButton;
import com.dorletor.beauty.store.StoreResources.ResDrawable;
import com.dorletor.beauty.store.StoreResources.ResId;
import com.dorletor.beauty.store.StoreResources.ResLayout;
import com.dorletor.beauty.store.StoreResources.ResString;
import com.dorletor.beauty.store.bean.BeautyAddress;
import com.dorletor.beauty.store.bean.BeautyWares;
import com.dorletor.beauty.store.bean.order.BeautyOrder;
import com.dorletor.beauty.store.bean.order.BeautyOrderRep;
import com.dorletor.beauty.store.mvp.ProductOrderPresenter;
import com.dorletor.beauty.store.order.callback.OrderCallback;
import com.dorletor.beauty.store.ui.address.AddressListActivity;
import com.dorletor.beauty.store.ui.address.view.ItemAddressView;
import com.dorletor.wallet.pay.PayOrder;
import com.dorletor.wallet.pay.PayStatusListener;
import com.dorletor.wallet.pay.channel.AliPayHandler;

public class OrderConfirmActivity extends DorletorPresenterActivity implements OrderCallback {

    /**
     * Set in handleIntent from the intent extra; the pay listener reads its id and the success
     * dialog reads it.
     */
    BeautyWares wares;
    /**
     * Stays null until the picker returns one, and the pay listener refuses to order while it is
     * null.
     */
    BeautyAddress address;

    /**
     * Server-side order from a successful showOrder, later passed to the success dialog.
     */
    private BeautyOrder order;
    private String orderString;
    private TextView titleView;

    private TextView priceView;
    private TextView carriageView;
    private TextView totalPriceView;

    private DorletorToolBar toolBar;
    private View selectAddressView;
    private ItemAddressView addressView;

    EditText messageEdit;

    IOSButton aliPayButton;

    @Override
    protected void initData() {
        toolBar = (DorletorToolBar) findViewById(ResId.toolbar);
        toolBar.setToolbar(this, getString(ResString.wares_details));

        aliPayButton = (IOSButton) findViewById(ResId.btn_ali);
        aliPayButton.setDrawableLeftText(ResString.store_ali_pay, ResDrawable.beauty_store_ali_icon);

        selectAddressView = findViewById(ResId.view_select_address);
        addressView = (ItemAddressView) findViewById(ResId.view_address);
        // The placeholder and the filled address row both open the same picker, so the user can
        // change a chosen address.
        selectAddressView.setOnClickListener(OrderActivityAddressClickListener.create(this));
        addressView.setOnClickListener(AddressViewClickListener.create(this));

        messageEdit = (EditText) findViewById(ResId.wares_edit_message);
        aliPayButton.setOnClickListener(PayButtonClickListener.create(this));

        titleView = (TextView) findViewById(ResId.txt_wares_title);
        priceView = (TextView) findViewById(ResId.tv_price);
        carriageView = (TextView) findViewById(ResId.tv_carriage);
        totalPriceView = (TextView) findViewById(ResId.txt_total_price);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Uses titleView and the price views found in initData.
        super.handleIntent(intent);
        // Any failure here, such as a missing extra giving a null wares, is swallowed and leaves
        // the views as laid out. Shipping is fixed at "0元" and the total equals presentPrice, so
        // presentPrice 99 shows "合计：99元".
        try {
            wares = (BeautyWares) intent.getSerializableExtra("extra_wares_info");
            titleView.setText(wares.name);
            priceView.setText(wares.presentPrice + "元");
            carriageView.setText("0元");
            totalPriceView.setText("合计：" + wares.presentPrice + "元");
        } catch (Exception e) {
        }
    }

    /**
     * Opens the address list in selection mode; the request code must match the check in
     * onActivityResult.
     */
    final void startAddressList() {
        Intent intent = new Intent();
        intent.setClass(this, AddressListActivity.class);
        intent.putExtra("extra_select", true);
        startActivityForResult(intent, AddressListActivity.REQUEST_CODE_SELECT);
    }

    @Override
    public int getLayoutId() {
        return ResLayout.activity_order_confirm;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return with REQUEST_CODE_SELECT replaces the address; a cancel keeps the
        // earlier choice.
        if (resultCode == Activity.RESULT_OK) {
            Logger.debug("requestCode:"+requestCode);
            if (requestCode == AddressListActivity.REQUEST_CODE_SELECT) {
                try {
                    // A null extra leaves the earlier address and views unchanged.
                    address = (BeautyAddress) data.getSerializableExtra("extra_beauty_address");
                    if (address != null) {
                        // The placeholder is hidden and the filled row shown, and they stay that
                        // way for later picks.
                        selectAddressView.setVisibility(View.GONE);
                        addressView.setVisibility(View.VISIBLE);
                        addressView.setData(address);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public ProductOrderPresenter createPresenter() {
        return new ProductOrderPresenter(this);
    }

    @Override
    public void showOrder(BeautyOrderRep beautyOrderRep) {
        // resultCode 1 is the only success case. The order and its string are kept before payment
        // starts, because the success dialog needs order.
        if (beautyOrderRep.resultCode == 1) {
            orderString = beautyOrderRep.orderString;
            order = beautyOrderRep.busOrder;

            Log.d("OrderConfirmActivity", "订单已经创建完成");
            Log.d("OrderConfirmActivity", beautyOrderRep.orderString);

            // A new handler is made for each order, and payCallback is attached before pay() so
            // the result can reach it.
            AliPayHandler handler = new AliPayHandler(this);
            handler.setPayStatusListener(payCallback);
            handler.setOrderInfo(beautyOrderRep);
            handler.pay();
        } else {
            // The pay listener disabled the button before the request, so it is enabled again here
            // to allow a retry.
            aliPayButton.setEnabled(true);
            DensityUtils.showWarning(this, "创建订单失败");
        }
    }

    @Override
    public void showError(int resultCode, String desc, Throwable error) {
        // A request error shows the same warning as a rejected order and also re-enables the
        // button.
        aliPayButton.setEnabled(true);
        DensityUtils.showWarning(this, "创建订单失败");
    }

    // 支付结果回调
    PayStatusListener payCallback = new PayStatusListener() {
        @Override
        public void onStart() {

        }

        @Override
        public void onPayResult(String platform, int payStatus, PayOrder payOrder, String payInfo) {
            // payStatus== 1 表示购买成功
            if (payStatus == 1 && presenter != null) {
                Log.d("OrderConfirmActivity", "测试付费成功");
                // Uses wares from the intent and order from showOrder.
                OrderInfoDialog.showOrderDialog(OrderConfirmActivity.this, wares, order);
            } else {
                aliPayButton.setEnabled(true);
                DensityUtils.showWarning(OrderConfirmActivity.this,"购买失败:"+payInfo);
            }
            Log.d("OrderConfirmActivity", "platform:" + platform + "，payStatus:" + payStatus + "，payInfo:" + payInfo);
        }

        @Override
        public void onPayError(String platform, int payStatus, String orderInfo) {
            Log.e("OrderConfirmActivity", "platform:" + platform + "，payStatus:" + payStatus + "，orderInfo:" + orderInfo);
            // Only re-enables the button; unlike a failed onPayResult, no warning is shown.
            aliPayButton.setEnabled(true);
        }

        @Override
        public void onFinish() {

        }
    };
}
