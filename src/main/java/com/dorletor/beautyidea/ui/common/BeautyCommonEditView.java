/*
 * Slide-down comment entry panel with a text box, a send button, a close button and a character
 * counter, placed on top of the activity's decor view. showWindow attaches it. The slide-in
 * animation set in the constructor then plays, makes the panel visible, marks it shown, calls
 * onShown and opens the keyboard. animateClose hides the keyboard and slides the panel out. The
 * panel is removed 100 ms after that animation ends, which resets windowShown and calls onRemoved.
 * The send and close buttons are handled by SendClickListener and CloseClickListener;
 * SendClickListener reads commentInput and commentWindowListener directly.
 */
package com.dorletor.beautyidea.ui.common;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorletor.app.android.util.DensityUtils;
import com.dorletor.beautyidea.R;

/**
 * @description: 评论弹出框
 */
public class BeautyCommonEditView extends RelativeLayout implements Animation.AnimationListener {

    private Animation slideInAnimation;
    private Animation slideOutAnimation;
    /**
     * Ensures the top-margin change in onMeasure runs only once.
     */
    private boolean marginApplied;
    /**
     * Set by showWindow and at the end of the slide-in, and cleared only by removeSelfDelayed;
     * showWindow will not attach the panel again while it is true.
     */
    private boolean windowShown;

    /**
     * Package-private so SendClickListener can read the text when send is clicked.
     */
    EditText commentInput;
    private Button sendButton;
    private ImageView closeButton;

    private TextView totalCountView;

    /**
     * May be null; every caller checks before using it.
     */
    CommentWindowListener commentWindowListener;

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (totalCountView != null) {
                // Writes the length over a fixed 200, so 5 characters show "5/200".
                totalCountView.setText("" + s.length() + "/200");
            }
            // Fewer than 2 characters disables send and dims its text; 2 or more enables it.
            // Before the first edit, the button's state comes from the layout.
            if (s.length() < 2) {
                sendButton.setEnabled(false);
                sendButton.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite_43ff));
            } else {
                sendButton.setEnabled(true);
                sendButton.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite_ff));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public BeautyCommonEditView(Context context) {
        this(context, null);
    }

    public BeautyCommonEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeautyCommonEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.comment_view, this);
        this.closeButton = (ImageView) findViewById(R.id.btn_close);
        closeButton.setOnClickListener(CloseClickListener.create(this));

        // sendButton is assigned before the watcher is added, because the watcher uses it without
        // a null check.
        this.sendButton = (Button) findViewById(R.id.btn_send);
        sendButton.setOnClickListener(SendClickListener.create(this));

        this.commentInput = (EditText)findViewById(R.id.edit_comment);
        this.commentInput.addTextChangedListener(textWatcher);

        // Assigned after the watcher is added, which is why the watcher checks it for null.
        this.totalCountView = (TextView) findViewById(R.id.txt_content_total);

        this.slideInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.alerter_slide_in_from_top);
        this.slideOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.alerter_slide_out_to_top);
        // This listener serves only the slide-in; animateClose gives the slide-out its own
        // listener.
        this.slideInAnimation.setAnimationListener(this);
        // setAnimation makes the slide-in play the next time the panel is drawn, which follows
        // showWindow adding it.
        this.setAnimation(this.slideInAnimation);

    }

    public void setCommentWindowListener(CommentWindowListener commentWindowListener) {
        this.commentWindowListener = commentWindowListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!this.marginApplied) {
            this.marginApplied = true;
            // Needs MarginLayoutParams from the parent, or this cast throws.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
            params.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.alerter_alert_negative_margin_top);
            // Requests another layout so the new margin takes effect; that layout measures again,
            // which the flag above turns into a no-op.
            requestLayout();
        }
    }

    public boolean isWindowShown() {
        return windowShown;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Skipped in the layout editor preview, where haptics and visibility changes are not
        // wanted.
        if (!isInEditMode()) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Runs only at the end of the slide-in, so onShown and the keyboard come after the panel
        // has reached its place.
        this.windowShown = true;
        if (null != this.commentWindowListener) {
            this.commentWindowListener.onShown();
        }
        if (null != this.commentInput) {
            DensityUtils.showKeyboard(this.commentInput);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }


    public void animateClose() {
        try {

            if (null != this.commentInput) {
                // The keyboard is hidden before the slide-out begins, using the input's window
                // token.
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(this.commentInput.getWindowToken(), 0);
            }
            this.slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    removeSelfDelayed();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            // If anything here throws, the error is logged and the panel stays attached.
            startAnimation(this.slideOutAnimation);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), Log.getStackTraceString(e));
        }
    }

    public void showWindow() {
        // Does nothing if the panel already has a parent or is marked shown.
        if (getParent() == null && !windowShown) {
            this.windowShown = true;
            if (getContext() instanceof Activity) {
                ViewGroup layout = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
                // Adding to the decor view places the panel above the activity's content.
                layout.addView(BeautyCommonEditView.this);
            }
        }
    }

    /**
     * Hides the view if it is currently showing. Sets visibility to Gone
     */
    public void hideWindow() {
        if (getParent() != null && getWindowToken() != null && getContext() instanceof Activity) {
            // The panel stays attached and windowShown is unchanged, so a later showWindow call
            // does nothing.
            setVisibility(View.GONE);
        }
    }

    public void fadeOutAndRemove() {
        try {
            if (getParent() != null && getWindowToken() != null && getContext() instanceof Activity) {
                // Fades to transparent, then DismissRunnable removes the panel. This path neither
                // resets windowShown nor calls onRemoved.
                ViewCompat.animate(BeautyCommonEditView.this).alpha(0f).withEndAction(DismissRunnable.create(this)).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 延迟从父布局移除自身
     */
    private void removeSelfDelayed() {
        // Runs 100 ms after the slide-out ends, and only removes the panel if it is still attached
        // to a window.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (getParent() != null && getWindowToken() != null) {
                        try {
                            ((ViewGroup) BeautyCommonEditView.this.getParent()).removeView(BeautyCommonEditView.this);
                            // Clearing the flag lets a later showWindow attach the panel again.
                            windowShown = false;
                            if (null != commentWindowListener) {
                                commentWindowListener.onRemoved();
                            }
                        } catch (Exception e) {
                            Log.e(getClass().getSimpleName(), "Cannot remove from parent layout");
                        }
                    } else {
                        Log.e(getClass().getSimpleName(), "getParent() returning Null");
                    }
                } catch (Exception e) {
                    Log.e(getClass().getSimpleName(), Log.getStackTraceString(e));
                }
            }
        }, 100);
    }

    /**
     * onShown fires after the slide-in, onRemoved after the delayed removal, and onSend with the
     * input view and its text when send is clicked.
     */
    public interface CommentWindowListener {
        void onRemoved();

        void onShown();

        void onSend(View view, CharSequence charSequence);
    }
}
