/*
 * Card view for one wares item: the constructor inflates item_wares into itself and looks up the
 * image, text and mask views once, and setData fills them from a BeautyWares, loading the icon
 * through ImageLoader with a loading placeholder. The mask overlay is hidden at the start of each
 * bind and shown only for the sold-out or not-open states, so a card rebound to another item does
 * not keep the old mask.
 */
package com.dorletor.beauty.store.ui.wares.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorletor.app.android.imageloader.ImageLoader;
import com.dorletor.app.android.view.DataBinder;
import com.dorletor.beauty.store.R;
import com.dorletor.beauty.store.bean.BeautyWares;

/**
 * 商品卡
 */
public class WaresCard extends RelativeLayout implements DataBinder<BeautyWares> {

    private ImageView iconView;

    private TextView titleView;

    private TextView descView;

    private TextView priceView;

    private TextView oldPriceView;

    private FrameLayout maskLayout;

    private TextView maskTitleView;

    private int width, height;

    public WaresCard(Context context) {
        // Both shorter constructors chain to the three-argument one, so inflation and view lookup
        // happen once whether the card is built in code or from XML.
        this(context, null);
    }

    public WaresCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaresCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.item_wares, this);

        iconView = (ImageView) findViewById(R.id.img_wares);
        titleView = (TextView) findViewById(R.id.txt_wares_title);
        descView = (TextView) findViewById(R.id.txt_wares_desc);
        priceView = (TextView) findViewById(R.id.txt_wares_price);
        oldPriceView = (TextView) findViewById(R.id.txt_wares_old_price);
        // Strikes through the previous price so it reads as the former cost.
        oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        maskLayout = (FrameLayout) findViewById(R.id.mask_wares);
        maskTitleView = (TextView) findViewById(R.id.mask_title);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The reported size is stored and logged here.
        width = w;
        height = h;
        Log.d("WaresCard", "mWith:" + width + ",mHeigth:" + height);
    }

    // 显示未开放遮罩层
    public void showNotOpenMask() {
        maskLayout.setVisibility(VISIBLE);
        // Colors are #AARRGGBB, so the leading 80 makes this overlay about half opaque; the
        // sold-out overlay uses CC, about 80 percent opaque.
        maskLayout.setBackgroundColor(Color.parseColor("#80FF5722"));
        maskTitleView.setText("暂未开放");
    }

    // 显示销售完毕遮罩层
    public void showSoldOutMask() {
        maskLayout.setVisibility(VISIBLE);
        maskLayout.setBackgroundColor(Color.parseColor("#CC607D8B"));
        maskTitleView.setText("售罄");
    }

    @Override
    public void setData(BeautyWares data) {
        // A null item leaves the card showing whatever it had before.
        if (data != null) {
            try {
                ImageLoader.loadUrlWithPlaceholder(data.icon, iconView, R.mipmap.ic_loading);
                // An empty name or description leaves the current text in place rather than
                // clearing it.
                if (!TextUtils.isEmpty(data.name))
                    this.titleView.setText(data.name);
                if (!TextUtils.isEmpty(data.des))
                    this.descView.setText(data.des);
                this.priceView.setText("现价:" + data.presentPrice);
                // Concatenating with an empty string turns the cost price into text for the
                // TextView.
                this.oldPriceView.setText("" + data.costPrice);

                // State 2 shows the sold-out mask and state 3 the not-open mask. Any other value
                // hides the mask a reused card may still show.
                maskLayout.setVisibility(GONE);
                if (data.state != 1) {
                    if (data.state == 2) {
                        // 售罄
                        showSoldOutMask();
                    } else if (data.state == 3) {
                        // 未开放
                        showNotOpenMask();
                    }
                }
            } catch (Exception e) {
                // An exception here stops the remaining binding; views set before it keep their
                // new values.
                e.printStackTrace();
            }
        }
    }
}
