package com.dorletor.beautyidea.ui.activity;

import android.view.View;

import com.dorletor.common.util.StringHelper;

/**
 * Submit button of AdviceActivity: the e-mail may be empty but must be valid when given, the advice
 * must not be empty; a submission already running is not repeated.
 */
class AdviceClickListener implements View.OnClickListener {
    private final AdviceActivity activity;

    AdviceClickListener(AdviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String email = activity.emailField.getText().toString();
        String advice = activity.adviceField.getText().toString();
        if (!StringHelper.isEmpty(email) && !StringHelper.isEmail(email)) {
            activity.emailField.setError("亲，邮箱格式不正确哦");
        } else if (StringHelper.isEmpty(advice)) {
            activity.adviceField.setError("亲，还没给我们建议呢^_^");
        } else if (!activity.isSubmitting) {
            activity.hideKeyboards();
            activity.submitAdvice(email, advice);
        }
    }
}
