/*
 * Titled section of the index screen that lists videos in a horizontal RecyclerView backed by
 * VideoBannerAdapter. The constructor inflates the layout, sets up the list with 15dp transparent
 * dividers and a header, and hides the description. A child click records an analytics event with
 * the item's position and then opens the video. Callers fill the section through setTitle,
 * setDesc, setEventName and setData, and attach their own action to the button from getMoreBtn.
 */
package com.dorletor.beautyidea.ui.index.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorletor.app.android.recyclerhelper.clever.ItemClickListener;
import com.dorletor.app.android.recyclerhelper.itemdecoration.divider.ItemDecorationBuilder;
import com.dorletor.app.android.util.DensityUtils;
import com.dorletor.app.android.view.DataBinder;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.analytics.AnalyticsEvents;
import com.dorletor.beautyidea.bean.BeautyVideo;
import com.dorletor.beautyidea.util.Navigator;
import com.dorletor.beautyidea.ui.index.adapter.VideoBannerAdapter;

import java.util.List;

public class IndexBanner extends LinearLayout implements DataBinder<List<BeautyVideo>> {

    private TextView titleView;
    private TextView descView;
    private Button moreButton;
    private RecyclerView recyclerView;
    private VideoBannerAdapter adapter;
    // Stops the parent from stealing touch events while the list is scrolled
    private OnTouchListener touchInterceptListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            // Returning false leaves the event unconsumed, so the RecyclerView still scrolls and
            // handles clicks as usual.
            return false;
        }
    };
    /**
     * Analytics event name sent on item clicks. It is read at click time, so a setEventName call
     * affects every later click.
     */
    private String eventName = "首页今日发现";

    public IndexBanner(Context context) {
        this(context, null);
    }

    public IndexBanner(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBanner(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.common_index_banner, this);
        titleView = (TextView) findViewById(R.id.txt_title);
        descView = (TextView) findViewById(R.id.txt_desc);
        moreButton = (Button) findViewById(R.id.btn_more);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);

        // The horizontal layout manager works with the touch listener, so a sideways drag scrolls
        // the list and not its parent.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new VideoBannerAdapter(context);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnTouchListener(touchInterceptListener);

        recyclerView.addItemDecoration(new ItemDecorationBuilder(context)
                .setSpace(DensityUtils.dp2px(context, 15.0F))
                .setColor(ContextCompat.getColor(context, android.R.color.transparent))
                .build());

        // The header is turned on once here, and setData turns on the footer.
        adapter.setHasHeader(true);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemChildClick(View view, int position) {
                // A null from getVideo skips both the analytics event and navigation.
                BeautyVideo video = adapter.getVideo(position);
                if (video != null) {
                    // The adapter position is sent as the event's value string, so position 3 is
                    // reported as "3".
                    AnalyticsEvents.trackEventWithValue(eventName, "事件位置", String.valueOf(position));
                    // The cast requires the context passed to the constructor to be an Activity.
                    Navigator.openVideo((Activity) context, video);
                }
            }
        });
        // The description starts hidden until a non-empty one is set.
        setDesc(null);
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    /**
     * A null or empty title is ignored, keeping the layout's text or the last title set, so unlike
     * setDesc this cannot clear the field.
     */
    public void setTitle(CharSequence title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    public void setDesc(CharSequence desc) {
        if (TextUtils.isEmpty(desc)) {
            descView.setVisibility(View.GONE);
        } else {
            descView.setVisibility(View.VISIBLE);
            descView.setText(desc);
        }
    }

    public Button getMoreBtn() {
        return moreButton;
    }

    /**
     * Clears the adapter before adding the new list, then turns on the footer. The footer is
     * turned on for every call, including one with an empty list.
     */
    @Override
    public void setData(List<BeautyVideo> data) {
        adapter.clear();
        adapter.addAll(data);
        adapter.setHasFooter(true);
    }
}
