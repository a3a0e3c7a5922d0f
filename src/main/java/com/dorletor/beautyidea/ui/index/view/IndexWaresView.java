/*
 * Titled store section of the index screen that shows BeautyWares items in a two-column grid
 * backed by WaresAdapter. The constructor inflates the layout, adds 8dp spacing between cells and
 * hides the description. A child click records an analytics event with the item's position, then
 * opens WaresDetailActivity with the item in the intent. Callers fill the section through
 * setTitle, setDesc and setData and attach their own action to the button from getMoreBtn.
 */
package com.dorletor.beautyidea.ui.index.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorletor.app.android.recyclerhelper.clever.ItemClickListener;
import com.dorletor.app.android.util.DensityUtils;
import com.dorletor.app.android.view.DataBinder;
import com.dorletor.beauty.store.bean.BeautyWares;
import com.dorletor.beauty.store.ui.wares.WaresDetailActivity;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.analytics.AnalyticsEvents;
import com.dorletor.beautyidea.ui.index.adapter.WaresAdapter;
import com.dorletor.beautyidea.widget.SpacesItemDecoration;

import java.util.List;

public class IndexWaresView extends RelativeLayout implements DataBinder<List<BeautyWares>> {
    private TextView titleView;
    private TextView descView;
    private Button moreButton;
    private RecyclerView recyclerView;
    private WaresAdapter adapter;

    public IndexWaresView(Context context) {
        this(context, null);
    }

    public IndexWaresView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexWaresView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_index_store, this);

        titleView = (TextView) findViewById(R.id.txt_title);
        descView = (TextView) findViewById(R.id.txt_desc);
        moreButton = (Button) findViewById(R.id.btn_more);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);

        GridLayoutManager manager = new GridLayoutManager(context, 2);
        // Converting 8dp to pixels makes the gap scale with screen density instead of being a
        // fixed pixel count.
        int spacing = DensityUtils.dp2px(context, 8.0F);
        recyclerView.addItemDecoration(new SpacesItemDecoration(spacing));
        recyclerView.setLayoutManager(manager);

        adapter = new WaresAdapter(context);
        recyclerView.setAdapter(adapter);

        // The description starts hidden until a non-empty one is set.
        setDesc(null);

        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemChildClick(View view, int position) {
                // The adapter's item is cast to BeautyWares, and a null item skips both tracking
                // and navigation.
                BeautyWares item = (BeautyWares) adapter.getItem(position);
                if (item != null) {

                    // The position is sent as the value string, so position 2 is reported as "2".
                    AnalyticsEvents.trackEventWithValue(
                            "首页青年良品",
                            "事件位置",
                            String.valueOf(position));

                    Intent intent = new Intent(context, WaresDetailActivity.class);
                    // The item goes in under the key extra_wares_info. Putting an object into an
                    // intent this way requires BeautyWares to be Serializable or Parcelable.
                    intent.putExtra("extra_wares_info", item);
                    // Unlike IndexBanner, this starts the activity from the constructor's context
                    // with no cast to Activity.
                    context.startActivity(intent);
                }
            }
        });
    }

    public Button getMoreBtn() {
        return moreButton;
    }

    /**
     * A null or empty title is ignored, so the layout's text or the last title set stays.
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

    /**
     * Clears the adapter before adding the new list. Unlike IndexBanner, it turns on no footer.
     */
    @Override
    public void setData(List<BeautyWares> data) {
        adapter.clear();
        adapter.addAll(data);
    }

}
