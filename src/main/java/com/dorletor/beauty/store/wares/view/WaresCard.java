/*
 * Product card view that binds a BeautyWares item to an image, title, description, current price,
 * struck-through old price and an optional state mask. The constructor inflates item_wares and
 * caches the child views; setData() fills them and then picks the mask from the item state through
 * showSoldOutMask() or showNotOpenMask(). Each of those makes the mask visible with its own
 * background colour and label.
 */
package com.dorletor.beauty.store.wares.view;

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

public class WaresCard extends RelativeLayout implements DataBinder<BeautyWares>{
    private ImageView image;
    private TextView title;
    private TextView desc;
    private TextView price;
    private TextView oldPrice;
    private FrameLayout mask;
    private TextView maskTitle;

    private int width;
    private int height;

    public WaresCard(Context context) {
        this(context, null);
    }

    public WaresCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaresCard(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        inflate(context, R.layout.item_wares, this);
        image = (ImageView) findViewById(R.id.img_wares);
        title = (TextView) findViewById(R.id.txt_wares_title);
        desc = (TextView) findViewById(R.id.txt_wares_desc);
        price = (TextView) findViewById(R.id.txt_wares_price);
        oldPrice = (TextView) findViewById(R.id.txt_wares_old_price);
        // The strike-through flag is set once here, so every later old price is shown crossed out.
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mask = (FrameLayout) findViewById(R.id.mask_wares);
        maskTitle = (TextView) findViewById(R.id.mask_title);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Stored only for the debug log below; nothing shown here reads these sizes.
        width=w;
        height=h;
        Log.d("WaresCard", "mWith:" + width + ",mHeigth:" + height);
    }

    /**
     * 展示暂未开放的mask
     */
    public void showNotOpenMask() {
        mask.setVisibility(VISIBLE);
        mask.setBackgroundColor(Color.parseColor("#80FF5722"));
        maskTitle.setText("暂未开放");
    }

    /**
     * 展示sold out的mask
     */
    public void showSoldOutMask() {
        mask.setVisibility(VISIBLE);
        mask.setBackgroundColor(Color.parseColor("#CC607D8B"));
        maskTitle.setText("售罄");
    }

    @Override
    public void setData(BeautyWares wares) {
        // A null item leaves the card unchanged.
        if (wares!=null){
            try {
                ImageLoader.loadUrl(wares.icon, image);
                // An empty name or description keeps whatever text the view already had.
                if (!TextUtils.isEmpty(wares.name)){
                    title.setText(wares.name);
                }
                if (!TextUtils.isEmpty(wares.des)){
                    desc.setText(wares.des);
                }
                // Plain concatenation, so a present price of 99 shows as 现价:99 with no currency
                // formatting.
                price.setText("现价:" + wares.presentPrice);
                oldPrice.setText(wares.costPrice + "");

                // 1:正常;2:售罄;3:未开放
                mask.setVisibility(GONE);
                // Because the mask was just hidden, rebinding a card from sold-out data to normal
                // data clears the old mask; any state other than 2 or 3 leaves it hidden.
                if (wares.state!=1){
                    if (wares.state == 2){
                        showSoldOutMask();
                    }else if (wares.state == 3){
                        showNotOpenMask();
                    }
                }
            }catch (Exception e){
                // Any failure while binding is only logged, leaving the card partly updated.
                e.printStackTrace();
            }
        }
    }
}
