/* Stand-in for Answers' LoginEvent (not served). */
package com.crashlytics.android.answers;

/**
 * Extends AnswersEvent directly here; in Answers it extends PredefinedEvent.
 */
public class LoginEvent extends AnswersEvent {
    public LoginEvent putMethod(String method) {
        attributes.put("method", method);
        return this;
    }

    public LoginEvent putSuccess(boolean success) {
        attributes.put("success", success);
        return this;
    }
}
