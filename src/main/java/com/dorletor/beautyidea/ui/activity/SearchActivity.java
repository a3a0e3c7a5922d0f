/*
 * Lists the resources whose tag equals the "tagname" value in the intent's bundle. It fetches
 * ApiClient.resourcesUrl with pageParams(0, 100) and filters the reply by tag on the client, so
 * resources outside that one reply are never shown. The matches are added to a
 * BaseListItemAdapter. Tapping a row turns the Resources into a BeautyVideo and opens it through
 * Navigator.
 */
package com.dorletor.beautyidea.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorletor.a.ApiClient;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.base.BaseActionBarActivity;
import com.dorletor.beautyidea.bean.BeautyVideo;
import com.dorletor.beautyidea.model.ResponseData;
import com.dorletor.beautyidea.model.Resources;
import com.dorletor.beautyidea.ui.adapter.BaseListItemAdapter;
import com.dorletor.beautyidea.util.Navigator;
import com.dorletor.common.util.JsonUtils;
import com.dorletor.common.util.UiUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

import java.util.ArrayList;

/** The resources carrying the tag named by the "tagname" extra (the old category screen's tag buttons). */
public class SearchActivity extends BaseActionBarActivity {
    private BaseListItemAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_userlike;
    }

    @Override
    protected Intent getIntentFromActivity() {
        return getIntent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base onCreate makes bundle non-null, but tag is null when the extra is missing. The
        // filter then keeps nothing.
        final String tag = bundle.getString("tagname");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(tag);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran just before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ListView list = (ListView) findViewById(R.id.userlike_listview);
        adapter = new BaseListItemAdapter(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight to an adapter item, since no header views are added
                // to this ListView.
                Resources resource = (Resources) adapter.getItem(position);
                // Only id, title, description, link and the thumbnailV2 image are copied. The
                // thumbnailV2 image becomes the video's icon.
                BeautyVideo video = new BeautyVideo();
                video.id = resource.getRsId();
                video.title = resource.getTitle();
                video.des = resource.getDescription();
                video.link = resource.getLink();
                video.icon = resource.getThumbnailV2();
                Navigator.openVideo(SearchActivity.this, video);
            }
        });
        ApiClient.client.get(ApiClient.resourcesUrl, ApiClient.pageParams(0, 100), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] body) {
                ArrayList<Resources> found = new ArrayList<>();
                ArrayList<Resources> all = JsonUtils.fromJson(new String(body), ResponseData.class).getResources();
                // When the reply has no resources list, the loop walks the still empty found list.
                // No match is added, and no null is dereferenced.
                for (Resources resource : all != null ? all : found) {
                    // Exact, case-sensitive match against each resource's single tag string: the
                    // tag "lip" does not match "Lip" or "lip,eye".
                    if (tag != null && tag.equals(resource.getTag())) {
                        found.add(resource);
                    }
                }
                // Runs in the response callback, which AsyncHttpResponseHandler delivers on the
                // thread that created it. Here that is the main thread.
                adapter.addData(found);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
                UiUtils.showToast(SearchActivity.this, R.string.connect_net_error);
            }
        });
    }
}
