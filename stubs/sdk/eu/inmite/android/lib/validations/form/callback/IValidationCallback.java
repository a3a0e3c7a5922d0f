/*
 * Stand-in for android-validation-komensky's validation callback (not served).
 */
package eu.inmite.android.lib.validations.form.callback;

import android.widget.TextView;

public interface IValidationCallback {
    /** Called with the first field that failed and its message. */
    void validationFailed(TextView view, String message);
}
