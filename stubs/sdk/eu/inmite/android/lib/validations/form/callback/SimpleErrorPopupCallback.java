/*
 * Stand-in for android-validation-komensky's SimpleErrorPopupCallback (not served): shows the message as
 * the failed field's error popup and, if asked, focuses that field.
 */
package eu.inmite.android.lib.validations.form.callback;

import android.content.Context;
import android.widget.TextView;

public class SimpleErrorPopupCallback implements IValidationCallback {
    private final boolean focusFirstFail;

    public SimpleErrorPopupCallback(Context context, boolean focusFirstFail) {
        this.focusFirstFail = focusFirstFail;
    }

    @Override
    public void validationFailed(TextView view, String message) {
        view.setError(message);
        if (focusFirstFail) {
            view.requestFocus();
        }
    }
}
