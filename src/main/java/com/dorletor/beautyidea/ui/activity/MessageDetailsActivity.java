/*
 * Shows the replies to one zone message in a list and lets the signed-in user post a reply to it.
 * initData takes the message as JSON under the "data" key of bundle, along with "tousername" and
 * "rsId", parses it and fills the adapter. It also reads the sender's name and avatar from the
 * stored Users. sendCommentReply posts a reply built from those values. On success it makes a
 * ZoneReply locally and appends it to the adapter rather than reloading the list.
 */
package com.dorletor.beautyidea.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import com.dorletor.a.ApiClient;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.base.BaseActionBarActivity;
import com.dorletor.beautyidea.d.DorletorPreference;
import com.dorletor.beautyidea.model.Users;
import com.dorletor.beautyidea.model.ZoneMessage;
import com.dorletor.beautyidea.model.ZoneReply;
import com.dorletor.beautyidea.ui.adapter.MessageDetailsAdapter;
import com.dorletor.common.util.JsonUtils;
import com.dorletor.common.util.StringHelper;
import com.dorletor.common.util.UiUtils;
import com.dorletor.common.widget.SendCommentButton;
import com.dorletor.common.widget.OnSendClickListener;
import com.gc.materialdesign.views.MaterialEditText;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

public class MessageDetailsActivity extends BaseActionBarActivity {

    private Toolbar mToolbar;
    private ListView listView;
    MessageDetailsAdapter adapter;
    SendCommentButton send_comment;
    MaterialEditText comment_text;
    /**
     * rsId and tousername come from the launching bundle, and sendusername and avatarUrl from the
     * stored user. initData sets all four, and sendCommentReply and its success callback read them
     * again.
     */
    private String rsId;
    String tousername;
    String sendusername;
    String avatarUrl;

    @Override
    protected int getContentView() {
        return R.layout.activity_messgae_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolBar();
        listView=(ListView) findViewById(R.id.listview);
        adapter=new MessageDetailsAdapter(this);
        listView.setAdapter(adapter);

        comment_text= (MaterialEditText) findViewById(R.id.comment_text);
        send_comment=(SendCommentButton) findViewById(R.id.send_comment);
        send_comment.setOnSendClickListener(new OnSendClickListener() {
            @Override
            public void onSendClickListener(View v) {
                String comment=comment_text.getText().toString();
                // An empty comment only shows a toast and sends nothing; StringHelper.isEmpty
                // decides what counts as empty.
                if(StringHelper.isEmpty(comment)){
                    UiUtils.toast(MessageDetailsActivity.this,"请输入回复内容");
                    return;
                }else{
                    sendCommentReply(comment);
                }
            }
        });
        // Runs after the adapter is created and attached, because it hands the parsed replies to
        // that adapter.
        initData();
    }

    private void initData(){
        String datas=bundle.getString("data");
        tousername=bundle.getString("tousername");
        rsId=bundle.getString("rsId");
        Users mUsers = DorletorPreference.getInstance(this).getUsers();
        sendusername = mUsers.getUsername();
        avatarUrl=mUsers.getAvatarLarge();
        // The reply list inside the parsed ZoneMessage becomes the adapter's initial content.
        ZoneMessage mZoneMessage= JsonUtils.fromJson(datas,ZoneMessage.class);
        ArrayList<ZoneReply> reply=mZoneMessage.getZoneReplys();
        adapter.addData(reply);
    }



    @Override
    protected Intent getIntentFromActivity() {
        return getIntent();
    }

    private void initToolBar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitleTextColor(getResources().getColor(R.color.windowBackground));
        mToolbar.setTitle("消息");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_ab_back_mtrl_am_alpha);
        UiUtils.setStatusBarColor(MessageDetailsActivity.this, getResources().getColor(R.color.colorPrimary));
        UiUtils.setToolbarColor(MessageDetailsActivity.this, mToolbar, getResources().getColor(R.color.colorPrimary));
    }
    /**
     * Posts the reply text with the sender, rsId and recipient to zoneReplyUrl. A failure only
     * toasts, and the typed text stays in the box so it can be sent again.
     */
    final void sendCommentReply(final String reply){
        ApiClient.client.post(ApiClient.zoneReplyUrl, ApiClient.replyParams(sendusername, rsId,reply,tousername), new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, org.apache.http.Header[] headers, byte[] responseBody, Throwable error) {
                UiUtils.toast(MessageDetailsActivity.this,"回复失败");
            }
            @Override
            public void onSuccess(int statusCode, org.apache.http.Header[] headers, byte[] responseBody) {
                // The new row is built from local values, not from responseBody, which is never
                // read. It shows the current user as sender with their large avatar, addressed to
                // tousername.
                comment_text.setText("");
                ZoneReply zoneReply = new ZoneReply();
                zoneReply.setSendusername(sendusername);
                zoneReply.setContent(reply);
                zoneReply.setTousername(tousername);
                zoneReply.setSendAvatarLarge(avatarUrl);
                adapter.addOneData(zoneReply);
                send_comment.setCurrentState(1);
                UiUtils.toast(MessageDetailsActivity.this,"回复成功！");
            }
        });
    }
}
