/*
 * Debug panel that lets a tester switch between the release and test server flags. The URL radio
 * buttons are enabled only while the command field holds an exact code; the check listener records
 * the choice in selectedUrlFlag, and saveUrlSelection writes it into the stored option that
 * BeautyApp reads when it next starts.
 */
package com.dorletor.beautyidea.app;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dorletor.app.android.app.AppOptionStore;
import com.dorletor.app.android.bean.AppOption;
import com.dorletor.beautyidea.R;

public class DebugView extends LinearLayout {

    private RadioGroup urlGroup;
    private RadioButton releaseButton;
    private RadioButton testButton;
    private EditText commandEdit;
    private AppOption appOption;

    /**
     * Release maps to 1 and test to 1024; stays 0 until a button is checked.
     */
    private int selectedUrlFlag;

    public DebugView(Context context) {
        this(context, null);
    }

    public DebugView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DebugView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.debug_view, this);
        commandEdit = (EditText) findViewById(R.id.edit_command);
        commandEdit.addTextChangedListener(commandWatcher);
        urlGroup = (RadioGroup) findViewById(R.id.rdoGroup_debug);
        // Attached before restoreUrlSelection, so the checks made there pass through it and seed
        // selectedUrlFlag from the stored option.
        urlGroup.setOnCheckedChangeListener(checkListener);
        releaseButton = (RadioButton) findViewById(R.id.rdoBtn_debug_sub_release);
        testButton = (RadioButton) findViewById(R.id.rdoBtn_debug_sub_test);

        restoreUrlSelection(context);
    }

    /**
     * A stored 1024 checks test; 0 or any other value checks release, e.g. a 1 saved by this view
     * shows as release again.
     */
    private void restoreUrlSelection(Context context) {
        appOption = AppOptionStore.getOption(context);
        int flag = appOption.getUrlFlag();
        if (flag == 0) {
            testButton.setChecked(false);
            releaseButton.setChecked(true);
        } else if (flag == 1024) {
            testButton.setChecked(true);
            releaseButton.setChecked(false);

        } else {
            testButton.setChecked(false);
            releaseButton.setChecked(true);
        }
    }

    /**
     * Relies on the constructor having loaded appOption; the saved flag is whatever the listener
     * last recorded.
     */
    public void saveUrlSelection() {
        appOption.setUrlFlag(selectedUrlFlag);
        AppOptionStore.saveOption(getContext(), appOption);
    }

    private TextWatcher commandWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every edit and compares the whole text, so the buttons stay enabled only
            // while the field equals the code exactly; any further character disables them again.
            if (TextUtils.equals(s, "okcw")) {
                testButton.setEnabled(true);
                releaseButton.setEnabled(true);
            } else {
                testButton.setEnabled(false);
                releaseButton.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    RadioGroup.OnCheckedChangeListener checkListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rdoBtn_debug_sub_release:
                    selectedUrlFlag = 1;
                    break;
                case R.id.rdoBtn_debug_sub_test:
                    selectedUrlFlag = 1024;
                    break;
            }
        }
    };
}
