/*
 * Builds and shows the app's two styled alert dialogs: one with a background image, tips text and
 * a single confirm button, and one with an OK and a cancel button. Each string-resource overload
 * resolves the text and passes it to its String variant. That variant inflates a layout, wires the
 * buttons to small listener classes that hold the dialog, and installs a cancel listener that
 * calls the activity's setImmersiveMode. The buttons close the dialog with cancel(), so a button
 * press and a back press both end in that cancel listener.
 */
package com.dorletor.app.android.widget;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorletor.app.android.R;
import com.dorletor.app.android.activity.DorletorActivity;
import com.dorletor.app.android.imageloader.ImageLoader;
import com.dorletor.app.android.util.DensityUtils;
import com.dorletor.app.android.util.AppUtils;

public class AppDialogs {

    /**
     * 图片、确认按钮
     */
    public static void showDialog(DorletorActivity context, @StringRes int tipsRes, @DrawableRes int bgDrawable, @StyleRes int theme, SingleButtonListener clickListener) {
        showDialog(context, context.getString(tipsRes), bgDrawable, theme, clickListener);
    }

    public static void showDialog(DorletorActivity context, String tips, @DrawableRes int background, @StyleRes int theme,
                                  SingleButtonListener clickListener) {
        // Any exception while building or showing is caught and logged, so the caller never sees a
        // failure and the dialog may simply not appear.
        try {
            View dialogView = View.inflate(context, R.layout.common_beauty_dialog, null);
            ImageView ivBg = (ImageView) dialogView.findViewById(R.id.img_dialog_bg);
            int radius = DensityUtils.dpToPx(context, 2);
            ImageLoader.loadRoundedResource(background, ivBg, radius);

            TextView textView = (TextView) dialogView.findViewById(R.id.txt_dialog_tips);
            textView.setText(tips);
            Button btnOk = (Button) dialogView.findViewById(R.id.btn_ok);
            AlertDialog dialog = new AlertDialog.Builder(context, theme).setView(dialogView).create();
            // The button listener is created after the dialog so it can hold it and cancel it once
            // the callback has run.
            btnOk.setOnClickListener(ConfirmClickListener.create(clickListener, btnOk, dialog));

            // Runs after setText so the link is applied to the tips text already in the view; link
            // taps reach only ShopClickLogger.
            AppUtils.setClickableLink("Beauty·良品", textView, R.color.colorOrange, ShopClickLogger.getInstance());
            dialog.setOnCancelListener(DialogDismissListener.create(context));
            // Touching outside does not close the dialog; the back key still cancels it and so
            // still triggers the cancel listener.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            // Window animation and size are set after show(), with the dialog fixed at 280 by 325
            // dp.
            Window window = dialog.getWindow();
            window.getAttributes().windowAnimations = R.style.DialogAnimation; // 添加动画
            window.setLayout(DensityUtils.dpToPx(context, 280), DensityUtils.dpToPx(context, 325));
        } catch (Exception e) {
            e.printStackTrace();
            // String.valueOf turns a null exception message into the text "null", so Log.e always
            // receives a string.
            Log.e("Dialog", String.valueOf(e.getMessage()));
        }
    }

    /**
     * 图片、取消+确定按钮
     */
    public static void showTwoButtonDialog(DorletorActivity context, @StringRes int tipsRes, @DrawableRes int bgDrawable, @StyleRes int theme, final DialogClickListener clickListener) {
        showTwoButtonDialog(context, context.getString(tipsRes), bgDrawable, theme, clickListener);
    }

    /**
     * Unlike the single-button variant, nothing here catches exceptions, so an inflation or
     * loading failure reaches the caller. The width is fixed at 280 dp and the height wraps the
     * content.
     */
    public static void showTwoButtonDialog(DorletorActivity context, String tips, @DrawableRes int bgDrawable, @StyleRes int theme, final DialogClickListener clickListener) {
        View dialogView = View.inflate(context, R.layout.common_beauty_dialog_2, null);
        ImageView ivBg = (ImageView) dialogView.findViewById(R.id.img_dialog_bg);
        TextView textView = (TextView) dialogView.findViewById(R.id.txt_tips);
        Button btnOk = (Button) dialogView.findViewById(R.id.btn_ok);
        Button btnCancel = (Button) dialogView.findViewById(R.id.btn_cancel);
        AlertDialog dialog = new AlertDialog.Builder(context, theme).setView(dialogView).create();
        btnOk.setOnClickListener(OkClickListener.create(clickListener, btnOk, dialog));
        btnCancel.setOnClickListener(CancelClickListener.create(clickListener, btnCancel, dialog));

        textView.setText(tips);
        int radius = DensityUtils.dpToPx(context, 2);
        ImageLoader.loadRoundedResource(bgDrawable, ivBg, radius);
        dialog.setOnCancelListener(SecondDialogDismissListener.create(context));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        Window window = dialog.getWindow();
        window.getAttributes().windowAnimations = R.style.DialogAnimation; // 添加动画
        int width = DensityUtils.dpToPx(context, 280);
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }


    /**
     * Callback pair for the two-button dialog; each method receives the button that was pressed,
     * and the dialog is cancelled right after either call.
     */
    public interface DialogClickListener {
        void onOkClick(View ok);

        void onCancelClick(View cancel);
    }


    public interface SingleButtonListener {
        void onConfirm(View confirm);
    }
}
