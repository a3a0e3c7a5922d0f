/* Stand-in for Answers' CustomEvent (not served). */
package com.crashlytics.android.answers;

public class CustomEvent extends AnswersEvent {
    public CustomEvent(String name) {
        attributes.put("event", name);
    }

    /**
     * Nothing is limited here; Answers itself trims keys and values longer than 100 characters and
     * drops attributes past the twentieth.
     */
    public CustomEvent putCustomAttribute(String key, String value) {
        attributes.put(key, value);
        return this;
    }
}
