/*
 * Builds and shows a modal summary of a paid order: order number, address, amount, remark, product
 * title, description and cover image. Image URLs on certain hosts are rewritten to a 640x480
 * thumbnail first.
 */
package com.dorletor.beauty.store.ui.order;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorletor.app.android.AppResources;
import com.dorletor.app.android.imageloader.ImageLoader;
import com.dorletor.app.android.logger.Logger;
import com.dorletor.app.android.util.AppUtils;
import com.dorletor.app.android.util.DensityUtils;
import com.dorletor.beauty.store.StoreResources.ResId;
import com.dorletor.beauty.store.StoreResources.ResLayout;
import com.dorletor.beauty.store.StoreResources.ResStyle;
import com.dorletor.beauty.store.bean.BeautyWares;
import com.dorletor.beauty.store.bean.order.BeautyOrder;

public class OrderInfoDialog {

    public static void showOrderDialog(Context context, BeautyWares wares, BeautyOrder order) {
        // Any exception, such as a null order or wares or a missing view id, ends the method
        // silently; if it happens before show(), no dialog appears.
        try {
            View contentView = View.inflate(context, ResLayout.dialog_order_info, null);

            TextView id = (TextView) contentView.findViewById(ResId.txt_order_id);
            TextView titleView = (TextView) contentView.findViewById(ResId.txt_wares_title);
            TextView addressInfo = (TextView) contentView.findViewById(ResId.txt_address);
            TextView totalMoney = (TextView) contentView.findViewById(ResId.txt_total_money);

            ImageView coverView = (ImageView) contentView.findViewById(ResId.img_wares_cover);
            TextView infoView = (TextView) contentView.findViewById(ResId.txt_wares_info);
            TextView remark = (TextView) contentView.findViewById(ResId.txt_remark);

            // The dialog is built first and its content views are filled afterwards; they are the
            // same objects passed to setView.
            AlertDialog dialog = new AlertDialog.Builder(context, ResStyle.BeautyDialog)
                    .setView(contentView)
                    .create();

            id.setText("订单编号：" + order.id);
            addressInfo.setText(order.add);
            totalMoney.setText(order.realMoney + "元");
            remark.setText("订单留言：" + order.remark);

            Logger.debug(wares.icon);

            titleView.setText(wares.name);
            infoView.setText(wares.content);
            // A null icon makes toThumbnailUrl throw, and the catch below ends the method before
            // the dialog is shown.
            ImageLoader.loadUrl(toThumbnailUrl(wares.icon), coverView);
            dialog.show();
            // The dialog can't be dismissed by a touch outside it, and its width is fixed at 280dp
            // converted to pixels while its height wraps the content.
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().getAttributes().windowAnimations = AppResources.ResStyle.DialogAnimation;
            dialog.getWindow().setLayout(DensityUtils.dpToPx(context, 280.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
        }

    }

    /**
     * A URL containing any of the three host substrings is rewritten by makeThumbnailUrl with 640
     * and 480; any other URL is returned unchanged. A null URL throws at contains.
     */
    public static String toThumbnailUrl(String url) {
        if (url.contains("qiniu") || url.contains("store-one.example") || url.contains("store-two.example")){
            url = AppUtils.makeThumbnailUrl(url,640, 480);
        }
        return url;
    }

}
