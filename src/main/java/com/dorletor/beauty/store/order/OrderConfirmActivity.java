/*
 * Sets up the order confirmation screen: it supplies the layout to inflate and, once views exist,
 * gives the toolbar its title and the btn_ali button its label text and left-side icon.
 */
package com.dorletor.beauty.store.order;

import com.dorletor.app.android.activity.DorletorActivity;
import com.dorletor.app.android.widget.DorletorToolBar;
import com.dorletor.app.android.widget.IOSButton;
import com.dorletor.beauty.store.R;

/**
 * Order confirmation screen; the base activity inflates getLayoutId() and then calls initData().
 */
public class OrderConfirmActivity extends DorletorActivity {

    private DorletorToolBar toolBar;
    private IOSButton aliPayButton;

    @Override
    protected void initData() {
        toolBar = (DorletorToolBar) findViewById(R.id.toolbar);
        // Uses a literal title string rather than a string resource, so the title is the same in
        // every locale.
        toolBar.setToolbar(this, "订单确认");
        aliPayButton = (IOSButton) findViewById(R.id.btn_ali);
        aliPayButton.setDrawableLeftText(R.string.store_ali_pay, R.mipmap.beauty_store_ali_icon);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_confirm;
    }
}
