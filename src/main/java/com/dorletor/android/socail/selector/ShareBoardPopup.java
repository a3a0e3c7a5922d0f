/*
 * Shows the share board as a grid inside a popup anchored to the bottom of anchorView. The popup
 * is built on the first show() and reused on later calls. Dismissing it, by a touch outside or by
 * dismiss(), reports to the board listener. release() tears it down, after which show() builds a
 * new popup.
 */
package com.dorletor.android.socail.selector;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.dorletor.android.socail.R;
import com.growingio.android.sdk.agent.VdsAgent;

/**
 * 分享选择面板
 */
public class ShareBoardPopup extends ShareBoardBase {

    protected PopupWindow popupWindow;
    protected View        anchorView;

    public ShareBoardPopup(FragmentActivity activity, View anchorView, ShareBoardListener boardListener, AdapterView.OnItemClickListener listener) {
        super(activity, boardListener, listener);
        this.anchorView = anchorView;
    }

    @Override
    public void show() {
        createPopup();
        if (!popupWindow.isShowing()) {
            // The isShowing check stops a second show() from re-displaying a popup that is already
            // on screen.
            VdsAgent.showAtLocation(popupWindow, anchorView, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void release() {
        // Dismiss comes first so the dismiss listener still fires before the popup reference is
        // dropped.
        dismiss();
        popupWindow = null;
        super.release();
        anchorView = null;
    }

    protected void createPopup() {
        // Built only once; later calls keep the existing popup until release() clears it.
        if (popupWindow == null) {
            GridView boardView = createGridView(getContext(), getBoardLayoutId());
            popupWindow = new PopupWindow(boardView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // A background drawable together with outside-touchable lets a touch outside the popup
            // dismiss it.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setAnimationStyle(R.style.socialize_shareboard_animation);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // The board listener may be null, in which case the dismiss is silent.
                    if (getBoardListener() != null) {
                        getBoardListener().onDismiss();
                    }
                }
            });
        }
    }

}
