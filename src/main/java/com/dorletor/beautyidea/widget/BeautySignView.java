/*
 * Compound sign-in field: an EditText with an underline, error text and a progress spinner, all
 * inflated from one layout. XML attributes are read first and then applied while the views are
 * bound, so the length limit, password masking and email keyboard are in place from construction,
 * and later setters change the EditText directly. Keyboard Next and Done actions go to an
 * OnSignKeyListener. Error text appears only when updateErrorVisibility finds the error flag set
 * and the field focused.
 */
package com.dorletor.beautyidea.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.annotation.StringRes;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorletor.beautyidea.R;

public class BeautySignView extends RelativeLayout implements TextView.OnEditorActionListener {

    private OnSignKeyListener signKeyListener;
    /**
     * Set by setError; it has no visible effect until updateErrorVisibility runs.
     */
    private boolean isError;

    private EditText inputView;
    private ImageView degreeLineView;
    private ImageView lineView;
    private TextView errorTipsView;
    private ImageView errorIconView;
    private ProgressBar progressBar;

    private int hintColor;
    private String hint;

    private int textColor;
    private int lineColor;

    private int tintColor;

    /**
     * Defaults to 20 characters and is applied as a LengthFilter in bindViews.
     */
    private int maxLength;
    private boolean emailInput;
    private boolean passwordMode;

    private boolean extraFlag;
    private Resources resources;

    public BeautySignView(Context context) {
        this(context, null);
    }

    public BeautySignView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeautySignView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context, attrs);
    }

    /**
     * Must read the attributes before bindViews, which uses maxLength, passwordMode and
     * emailInput. The color and hint setters must come after it, because they need the bound
     * views.
     */
    private void initView(Context context, AttributeSet set) {
        View root = inflate(context, R.layout.widget_signview, this);
        resources = getResources();

        // Attributes are read by their index in the BeautySignView styleable.
        TypedArray array = context.obtainStyledAttributes(set, R.styleable.BeautySignView);

        hintColor = array.getColor(R.styleable.BeautySignView_signHintColor, Color.DKGRAY);
        hint = array.getString(R.styleable.BeautySignView_signHint);

        tintColor = array.getColor(R.styleable.BeautySignView_signTintColor, Color.DKGRAY);
        passwordMode = array.getBoolean(R.styleable.BeautySignView_signPasswordMode, false);
        lineColor = array.getColor(R.styleable.BeautySignView_signLineColor, Color.BLACK);
        textColor = array.getColor(R.styleable.BeautySignView_signTextColor, Color.BLACK);

        maxLength = array.getInteger(R.styleable.BeautySignView_signMaxLength, 20);
        extraFlag = array.getBoolean(R.styleable.BeautySignView_signExtraFlag, false);
        emailInput = array.getBoolean(R.styleable.BeautySignView_signEmailInput, false);

        // Recycled right after reading, as TypedArray requires; only the copied field values are
        // used later.
        array.recycle();

        bindViews(root);

        setLineColor(lineColor);
        setHintColor(hintColor);
        setHint(hint);
        setTextColor(textColor);
    }

    private void bindViews(View root) {
        inputView = (EditText) root.findViewById(R.id.board_sign_view);
        errorIconView = (ImageView) root.findViewById(R.id.img_error);

        progressBar = (ProgressBar) root.findViewById(R.id.progress);

        progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);

        degreeLineView = (ImageView) root.findViewById(R.id.img_degree_line);
        lineView = (ImageView) root.findViewById(R.id.img_line);
        errorTipsView = (TextView) root.findViewById(R.id.text_error_tips);

        inputView.setSingleLine(true);
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

        if (passwordMode) {
            inputView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        if (emailInput) {
            // This replaces the whole input type, so the text class goes with the email variation.
            inputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }

        inputView.setOnEditorActionListener(this);
    }

    public void setLineColor(int color) {
        lineView.setBackgroundColor(color);
    }

    /**
     * Takes a string resource id and resolves it through the view's Resources.
     */
    public void setHint(@StringRes int hint) {
        inputView.setHint(resources.getString(hint));
    }

    public void setHint(String hint) {
        inputView.setHint(hint);
    }

    public void setHintColor(int color) {
        inputView.setHintTextColor(color);
    }

    public void setTextColor(int color) {
        inputView.setTextColor(color);
    }

    public void setInputType(int type) {
        inputView.setInputType(type);
    }

    public void setMaxLength(int length) {
        // Replaces every existing filter, so it also drops a letter-and-digit filter set by
        // setOnlyNumberAndChar.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(length);
        inputView.setFilters(filters);
    }

    public void setErrorInfo(int info) {
        errorTipsView.setText(resources.getString(info));
    }

    public void setDegree(int degree, int color) {


    }

    public void setSignText(String text) {
        inputView.setText(text);
    }

    public String getSignText() {
        return inputView.getText().toString();
    }

    public void setOnlyNumberAndChar() {
        // 只允许输入字母和数字，含其他字符的输入被整体丢弃
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            for (int i = start; i < end; i++) {
                if (!Character.isLetterOrDigit(source.charAt(i))) {
                    return "";
                }
            }
            return null;
        };
        // Replaces the whole filter array, so the maxLength limit no longer applies afterwards.
        inputView.setFilters(new InputFilter[]{filter});
    }

    /**
     * Enables or disables the EditText, the same as setInputEnabled.
     */
    public void setCanReqeustFocus(boolean flag) {
        inputView.setEnabled(flag);
    }

    public void setError(boolean isError) {
        this.isError = isError;
    }

    public void setErrorInfo(String info) {
        errorTipsView.setText(info);
    }

    public void updateErrorVisibility() {
        // Must be called again after setError or a focus change for the tips to follow them.
        if (inputView.isFocused() && isError) {
            errorTipsView.setVisibility(VISIBLE);
        } else {
            errorTipsView.setVisibility(GONE);
        }
    }

    public void setInputEnabled(boolean enable) {
        inputView.setEnabled(enable);
    }

    /**
     * Leaves the field disabled as well; call setInputEnabled(true) to accept text again.
     */
    public void clearInput() {
        inputView.setText("");
        inputView.setEnabled(false);
    }

    public void showProgress() {
        progressBar.setVisibility(VISIBLE);
    }

    public void hideProgress() {
        progressBar.setVisibility(GONE);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // A listener must be set through setOnSignKeyListener before the keyboard sends Next or
        // Done, since it is called without a null check.
        switch (actionId) {
            case EditorInfo.IME_ACTION_NEXT:
                signKeyListener.onNext(this, v.getText().toString());
                break;

            case EditorInfo.IME_ACTION_DONE:
                signKeyListener.onDone(this, v.getText().toString());
                break;

            default:
                break;
        }

        // Returning false marks the action as not consumed, so the EditText still runs its default
        // handling, such as moving focus on Next.
        return false;
    }

    public void setOnSignKeyListener(OnSignKeyListener l) {
        this.signKeyListener = l;
    }

    /**
     * Exposes the inner EditText for changes the setters don't cover.
     */
    public EditText getEditText() {
        return inputView;
    }

    public void setImeOptions(int flag) {
        inputView.setImeOptions(flag);
    }

    /**
     * Receives the sending view and the field's current text for the keyboard Next and Done
     * actions.
     */
    public interface OnSignKeyListener {
        void onNext(BeautySignView view, String text);

        void onDone(BeautySignView view, String text);
    }
}
