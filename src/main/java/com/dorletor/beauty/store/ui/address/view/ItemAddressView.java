/*
 * Shows one shipping address as a list row. Each constructor chains to the three-argument one,
 * which inflates the row layout into this view and caches its child views. setData then fills the
 * name, phone and address texts from a BeautyAddress and shows or hides the default marker.
 */
package com.dorletor.beauty.store.ui.address.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorletor.app.android.view.DataBinder;
import com.dorletor.beauty.store.StoreResources.ResId;
import com.dorletor.beauty.store.StoreResources.ResLayout;
import com.dorletor.beauty.store.bean.BeautyAddress;

/**
 * 地址列表
 */

public class ItemAddressView extends RelativeLayout implements DataBinder<BeautyAddress> {

    // 姓名
    private TextView nameView;
    // 电话
    private TextView phoneView;
    // 地址
    private TextView addressView;
    // 编辑
    private ImageView editImage;
    // 是否默认
    private TextView defaultFlagView;

    public ItemAddressView(Context context) {
        this(context, null);
    }

    public ItemAddressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation and the lookups happen here, so every construction path ends up with the child
     * fields set before setData can run.
     */
    public ItemAddressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, ResLayout.item_shipping_address, this);
        nameView = (TextView) findViewById(ResId.tv_name);
        phoneView = (TextView) findViewById(ResId.tv_phoneNumber);
        addressView = (TextView) findViewById(ResId.tv_address);
        editImage = (ImageView) findViewById(ResId.img_edt);
        defaultFlagView = (TextView) findViewById(ResId.txt_default_flag);
    }

    @Override
    public void setData(BeautyAddress beautyAddress) {
        // A null address clears the three texts but leaves the default marker's visibility and the
        // edit icon as they were.
        if (beautyAddress == null) {
            nameView.setText("");
            phoneView.setText("");
            addressView.setText("");
        } else {
            try {
                // Null or empty fields are written as an empty string, so a reused row never keeps
                // an earlier address's text.
                if (TextUtils.isEmpty(beautyAddress.name)) {
                    nameView.setText("");
                } else {
                    nameView.setText(beautyAddress.name);
                }

                if (TextUtils.isEmpty(beautyAddress.phone)) {
                    phoneView.setText("");
                } else {
                    phoneView.setText(beautyAddress.phone);
                }

                if (TextUtils.isEmpty(beautyAddress.address)) {
                    addressView.setText("");
                } else {
                    addressView.setText(beautyAddress.address);
                }
                // Only isDefault == 1 shows the marker; 0 or any other value sets it GONE.
                defaultFlagView.setVisibility(beautyAddress.isDefault == 1 ? VISIBLE : GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
