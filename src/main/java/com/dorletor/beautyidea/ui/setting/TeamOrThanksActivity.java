/*
 * Shows a horizontal list of BeautyTeamInfo entries read from the bundled team.json asset.
 * initData blurs the background, sets up the RecyclerView with a transparent divider and a
 * TeamCardAdapter with a header and footer, and only then calls handleIntent, which needs both the
 * toolbar and the adapter in place. handleIntent reads the extra_flag boolean to choose the title
 * and to decide which list of the parsed BeautyTeamInfo to add.
 */
package com.dorletor.beautyidea.ui.setting;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.dorletor.app.android.activity.DorletorActivity;
import com.dorletor.app.android.recyclerhelper.itemdecoration.divider.DividerBuilder;
import com.dorletor.app.android.util.DensityUtils;
import com.dorletor.app.android.util.DrawableUtils;
import com.dorletor.app.android.widget.DorletorToolBar;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.bean.BeautyTeamInfo;
import com.dorletor.beautyidea.util.BlurHelper;
import com.dorletor.beautyidea.ui.setting.team.TeamCardAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public class TeamOrThanksActivity extends DorletorActivity {

    private DorletorToolBar toolbar;
    private RecyclerView recyclerView;
    private ImageView bgImage;
    private TeamCardAdapter adapter;
    private boolean isThanks;

    @Override
    protected void initData() {
        toolbar = (DorletorToolBar) findViewById(R.id.toolbar);

        // 背景
        bgImage = (ImageView) findViewById(R.id.img_bg_index);
        BlurHelper.blurBackground(this, bgImage);

        // 列表
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The divider is 20 dp, converted to pixels for this screen, and colored transparent, so
        // it acts as plain spacing between cards.
        recyclerView.addItemDecoration(new DividerBuilder(this)
                .setSize(DensityUtils.dp2px(this, 20.0F))
                .setProvider((position, parent) -> ContextCompat.getColor(this, android.R.color.transparent))
                .build());

        adapter = new TeamCardAdapter(this);
        adapter.setHasHeader(true);
        adapter.setHasFooter(true);
        recyclerView.setAdapter(adapter);
        handleIntent(getIntent());
    }


    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // An intent without extra_flag defaults to false and shows the team list.
        isThanks = intent.getBooleanExtra("extra_flag", false);
        if (isThanks) {
            toolbar.setToolbar(this, "Thanks");
        } else {
            toolbar.setToolbar(this, "Team");
        }
        // The toolbar background is replaced with a drawable built from a fixed color before the
        // list loads.
        Drawable drawable = DrawableUtils.createDrawable(0xffb1bbc5, 1, 48);
        toolbar.setBackground(drawable);
        InputStream is = null;
        try {
            is = getAssets().open("team.json");
            // The stream is parsed as UTF-8 straight into BeautyTeamInfo, and isThanks then picks
            // either the thanks field or the team field.
            BeautyTeamInfo beautyTeamInfos = JSON.parseObject(is, Charset.forName("UTF-8"), BeautyTeamInfo.class);
            Log.d("JSON", "beautyTeamInfos size:" + beautyTeamInfos.team.size());
            adapter.addAll(isThanks ? beautyTeamInfos.thanks : beautyTeamInfos.team);
        } catch (Exception e) {
            // Any failure while opening or parsing the asset is printed and leaves the adapter
            // without new items; the title set above still shows.
            e.printStackTrace();
        } finally {
            // The stream is closed whether or not parsing succeeded. is stays null if open itself
            // failed.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_thanks;
    }

}
