/* Stand-in for Answers' SearchEvent (not served). */
package com.crashlytics.android.answers;

public class SearchEvent extends AnswersEvent {
    /**
     * Unlimited here, unlike Answers, which trims keys and values past 100 characters and caps an
     * event at 20 attributes.
     */
    public SearchEvent putCustomAttribute(String key, String value) {
        attributes.put(key, value);
        return this;
    }

    public SearchEvent putQuery(String query) {
        attributes.put("query", query);
        return this;
    }
}
