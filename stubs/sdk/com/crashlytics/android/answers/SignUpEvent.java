/* Stand-in for Answers' SignUpEvent (not served). */
package com.crashlytics.android.answers;

/**
 * Extends AnswersEvent directly here; in Answers it extends PredefinedEvent.
 */
public class SignUpEvent extends AnswersEvent {
    public SignUpEvent putMethod(String method) {
        attributes.put("method", method);
        return this;
    }

    public SignUpEvent putSuccess(boolean success) {
        attributes.put("success", success);
        return this;
    }
}
