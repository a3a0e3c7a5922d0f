/*
 * Turns push-SDK broadcasts into system notifications. onReceive reads the "action" extra and, for
 * action 10001 with a payload, parses the payload text as a BaseResponseData. Only an "ONLINE"
 * request is acted on, and its request code picks a branch: "1" opens the video player for the
 * first listed resource, "2" stores a notice, shows it and rebroadcasts it inside the app, and "3"
 * opens the profile screen. Each branch fills a bare Notification as a template, reports feedback
 * to PushManager with the message's task and message ids, and passes the template to
 * latestEventInfo, which builds the notification that is finally posted.
 */
package com.dorletor.beautyidea.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.a.NoticeDataHelper;
import com.dorletor.beautyidea.model.BaseResponseData;
import com.dorletor.beautyidea.model.Notice;
import com.dorletor.beautyidea.model.Resources;
import com.dorletor.beautyidea.ui.activity.NoticeActivity;
import com.dorletor.beautyidea.bean.BeautyVideo;
import com.dorletor.beautyidea.ui.profile.ProfileActivity;
import com.dorletor.beautyidea.ui.video.PlayerV2Activity;
import com.dorletor.common.util.TimeUtils;
import com.dorletor.common.util.JsonUtils;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.Date;

/**
 * 个推接收广播
 */
public class PushReceiver extends BroadcastReceiver {
    /**
     * Created anew in branch "2" for every such message, so it holds only the helper from the
     * latest notice message; the other branches never touch it.
     */
    private NoticeDataHelper noticeHelper;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Both getInt calls read the same key; a missing "action" reads as 0 and falls to the
        // default case, which does nothing.
        Log.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));

        switch (bundle.getInt("action")) {
            case 10001:
                // With no payload the case ends at the break below without posting anything or
                // sending feedback.
                byte[] payload = bundle.getByteArray("payload");
                if (payload != null) {
                    try {
                        // Decoded with the platform default charset.
                        String data = new String(payload);
                        // The payload text is parsed as a BaseResponseData; any parse failure or
                        // missing field in the branches below is logged by the catch, so a bad
                        // message posts nothing.
                        BaseResponseData bData = JsonUtils.fromJson(data, BaseResponseData.class);
                        // Any other request value, or an "ONLINE" request whose code is not "1",
                        // "2" or "3", is parsed and then dropped without a notification.
                        if ("ONLINE".equals(bData.getRequest())) {
                            if ("1".equals(bData.getRequest_code())) {
                                ArrayList<Resources> list = bData.getRequest_value().getResources();
                                // An empty resource list leaves the whole switch here, so no
                                // feedback or notification is sent; a null list throws instead and
                                // is logged by the catch.
                                if (list.size() == 0){
                                    break;
                                }
                                // Only the first resource becomes the notification; any further
                                // entries are ignored.
                                Resources resources = list.get(0);
                                NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                                // The template only carries icon, ticker, time, flags and
                                // defaults, which latestEventInfo copies into a builder-made
                                // notification; a field set here that latestEventInfo does not
                                // copy has no effect.
                                Notification notification = new Notification();

                                // 设置通知的图标
                                notification.icon = R.drawable.ic_logo;
                                // 设置通知内容
                                notification.tickerText = context.getResources().getString(R.string.app_name);
                                // 设置来通知时的时间
                                notification.when = System.currentTimeMillis();
                                // 设置自定义的Flag
                                notification.flags |= Notification.FLAG_ONGOING_EVENT; // 常驻通知
                                notification.flags |= Notification.FLAG_AUTO_CANCEL; // 点击通知后，自动删除
                                // 设置默认的声音、振动和灯光
                                notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;

                                Intent mintent = new Intent(context, PlayerV2Activity.class);
                                String taskid = bundle.getString("taskid");
                                String messageid = bundle.getString("messageid");
                                // Feedback is reported before the uptime split and the
                                // notification build, so it is still sent when a later step throws
                                // into the catch.
                                boolean result = PushManager.getInstance().sendFeedbackMessage(
                                        context, taskid, messageid, 90001);

                                // Uptime must hold at least two comma-separated parts, since index
                                // 1 becomes the colour value; "a,b" gives rgbValue "b", while "a"
                                // alone throws and is logged by the catch.
                                String[] uptime = resources.getUptime().split("\\,");

                                Bundle dataBundle = new Bundle();
                                Log.e("resources", resources.getTitle());
                                // These are the same eight keys that ClassifyItemActivity puts in
                                // the bundle it passes to Navigator.openVideo, so both paths give
                                // the player the same bundle shape.
                                dataBundle.putString("title", resources.getTitle());
                                dataBundle.putString("desc", resources.getDescription() );
                                dataBundle.putString("id", resources.getRsId());
                                dataBundle.putString("link", resources.getLink());
                                dataBundle.putString("thumbnail", resources.getThumbnailV2());
                                dataBundle.putString("rgbValue", uptime[1]);
                                dataBundle.putInt("viewCount", resources.getViewCount());
                                dataBundle.putInt("commentCount",resources.getCommentcount());
                                mintent.putExtra("bundle", dataBundle);
                                // The same resource also travels as a BeautyVideo under
                                // "extra_video_info", holding id, title, description, link and
                                // thumbnail but not the counts or the colour.
                                BeautyVideo video = new BeautyVideo();
                                video.id = resources.getRsId();
                                video.title = resources.getTitle();
                                video.des = resources.getDescription();
                                video.link = resources.getLink();
                                video.icon = resources.getThumbnailV2();
                                mintent.putExtra("extra_video_info", video);

                                // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context
                                // is not an activity; FLAG_ACTIVITY_CLEAR_TOP brings an existing
                                // player instance forward by finishing the activities above it.
                                mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);//关键的一步，设置启动模式

                                // Request code 0 is shared with the other branches, but their
                                // intents target different activities, so each gets its own
                                // PendingIntent; FLAG_UPDATE_CURRENT makes a later video push
                                // overwrite the extras of the earlier one for the player.
                                PendingIntent pendingI = PendingIntent.getActivity(context, 0, mintent,
                                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                                notification = latestEventInfo(context, notification, resources.getTitle(), resources.getDescription(), pendingI);

                                // Each branch posts under a fixed id (1 here, 2 for notices, 3 for
                                // profile), so a new push of the same kind replaces the previous
                                // notification instead of stacking.
                                nm.notify(1, notification);
                            } else if ("2".equals(bData.getRequest_code())) {

                                noticeHelper = new NoticeDataHelper(context);

                                NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                                Notification notification = new Notification();

                                // 设置通知的图标
                                notification.icon = R.drawable.ic_logo;
                                // 设置通知内容
                                notification.tickerText = context.getResources().getString(R.string.app_name);
                                // 设置来通知时的时间
                                notification.when = System.currentTimeMillis();
                                // 设置自定义的Flag
                                notification.flags |= Notification.FLAG_ONGOING_EVENT; // 常驻通知
                                notification.flags |= Notification.FLAG_AUTO_CANCEL; // 点击通知后，自动删除
                               // 设置默认的声音、振动和灯光
                                notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;

                                Intent mintent = new Intent(context, NoticeActivity.class);

                                String taskid = bundle.getString("taskid");
                                String messageid = bundle.getString("messageid");

                                // The message is split on the literal three-character separator
                                // ",./" into title and body; "Hi,./Body" gives ["Hi", "Body"]. A
                                // message without the separator has no index 1 and throws into the
                                // catch before anything is stored or shown.
                                String[] request_msg = bData.getRequest_msg().split(",./");

                                ArrayList<Notice> notices = new ArrayList<>();
                                Notice notice = new Notice();
                                // Title and body come from the split message, the time from the
                                // current date, and the status starts at 0.
                                notice.setTitle(request_msg[0]);
                                notice.setMessage(request_msg[1]);
                                notice.setTime(TimeUtils.formatDate(new Date()));
                                notice.setStatu(0);

                                notices.add(notice);

                                // The notice is handed to NoticeDataHelper before feedback and
                                // display, so it is kept even if a later step throws.
                                noticeHelper.insert(notices);

                                // Here feedback is sent only after the split and the insert
                                // succeed, unlike branch "1", where it is sent before the message
                                // content is checked.
                                boolean result = PushManager.getInstance().sendFeedbackMessage(
                                        context, taskid, messageid, 90002);

                                mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // The PendingIntent carries no extras; the title and body travel
                                // only in the stored notice, the notification text and the
                                // broadcast below.
                                notification = latestEventInfo(context, notification, request_msg[0], request_msg[1], PendingIntent.getActivity(context, 0, mintent,
                                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

                                nm.notify(2, notification);

                                Log.e("1",request_msg[0]+"/"+request_msg[1]);

                                // The ordered broadcast with action "sendNotice" lets components
                                // registered for that action get the new title and message; the
                                // inner bundle reuses 10001 as its "action" value, and a null
                                // permission means receivers need none.
                                Intent noticeIntent = new Intent();
                                noticeIntent.setAction("sendNotice");
                                Bundle messageBundle = new Bundle();
                                messageBundle.putInt("action", 10001);
                                messageBundle.putString("title", request_msg[0]);
                                messageBundle.putString("message", request_msg[1]);
                                noticeIntent.putExtra("bundle", messageBundle);
                                context.sendOrderedBroadcast(noticeIntent,null);

                            } else if ("3".equals(bData.getRequest_code())){
                                Log.e("123",bData.getRequest_code());
                                NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                                Notification notification = new Notification();

                                // 设置通知的图标
                                notification.icon = R.drawable.ic_logo;
                                // 设置通知内容
                                notification.tickerText = context.getResources().getString(R.string.app_name);
                                // 设置来通知时的时间
                                notification.when = System.currentTimeMillis();
                                // 设置自定义的Flag
                                notification.flags |= Notification.FLAG_ONGOING_EVENT; // 常驻通知
                                notification.flags |= Notification.FLAG_AUTO_CANCEL; // 点击通知后，自动删除
                                // 设置默认的声音、振动和灯光
                                notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;

                                Intent mintent = new Intent(context, ProfileActivity.class);
                                String taskid = bundle.getString("taskid");
                                String messageid = bundle.getString("messageid");
                                // ProfileActivity gets only the extra "from" set to "notify";
                                // nothing from the payload is passed to it.
                                mintent.putExtra("from","notify");
                                boolean result = PushManager.getInstance().sendFeedbackMessage(
                                        context, taskid, messageid, 90001);

                                mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                PendingIntent pendingI = PendingIntent.getActivity(context, 0, mintent,
                                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                // The whole request message becomes the title and the text is
                                // empty, so unlike branch "2" no separator is expected.
                                notification = latestEventInfo(context, notification, bData.getRequest_msg(), "", pendingI);

                                nm.notify(3, notification);
                            }
                        }
                    } catch (Exception e) {
                        // Catches any exception thrown in the three branches, including parse
                        // failures, missing fields and bad indexes, so a bad payload does not
                        // crash the receiver; work already done before the throw, such as feedback
                        // or a stored notice, is not undone.
                        Log.e("GetuiSdkDemo", "onReceive() payload not handled", e);
                    }

                }

                break;

            default:
                break;
        }
    }

    /** The notification with its title, text and tap target, built by the platform's builder. */
    private static Notification latestEventInfo(Context context, Notification n, CharSequence title,
            CharSequence text, PendingIntent intent) {
        Notification.Builder builder = new Notification.Builder(context);
        // From API 26 a notification without a channel is not shown, so the "push" channel is
        // created on every call; creating one with an id that already exists reuses that channel
        // rather than adding another.
        if (Build.VERSION.SDK_INT >= 26) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel("push", context.getString(R.string.app_name),
                            NotificationManager.IMPORTANCE_DEFAULT));
            builder.setChannelId("push");
        }
        Notification built = builder.setSmallIcon(n.icon).setTicker(n.tickerText).setWhen(n.when)
                .setDefaults(n.defaults).setContentTitle(title).setContentText(text).setContentIntent(intent).build();
        // The builder sets flags of its own, so the template's ongoing and auto-cancel flags are
        // OR-ed in after build, keeping both sets.
        built.flags |= n.flags;
        return built;
    }
}
