/*
 * Moves AdviceActivity through one advice submission. onStart sets isSubmitting and shows a
 * progress dialog, and onFinish clears the flag and dismisses the dialog. AdviceClickListener
 * reads isSubmitting to refuse a second submit.
 */
package com.dorletor.beautyidea.ui.activity;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/** Reply handler of AdviceActivity's submission. */
class AdviceCallback extends AsyncHttpResponseHandler {
    private final AdviceActivity activity;

    AdviceCallback(AdviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.isSubmitting = true;
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("正在提交呢...");
        activity.progressDialog.show();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // The fields are cleared on any HTTP success, even when the body lacks "true" and no toast
        // appears.
        activity.emailField.setText("");
        activity.adviceField.setText("");
        if (new String(responseBody).contains("true")) {
            Toast.makeText(activity, "提交成功，亲不介意给我们32个赞吧！", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Toast.makeText(activity, "提交失败的说，画个圈圈诅咒技术GG", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFinish() {
        activity.isSubmitting = false;
        // Depends on onStart having created progressDialog before this runs.
        activity.progressDialog.dismiss();
    }
}
