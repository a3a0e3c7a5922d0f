/* Stand-in for a predefined Answers event with one text field (not served), obfuscated name aa: which event it is, and so
   its real name and its setter's, its use doesn't show. */
package com.b.a.a;

import com.crashlytics.android.answers.AnswersEvent;

public class aa extends AnswersEvent {
    public aa 这个应用没什么技术含量(String value) {
        attributes.put("value", value);
        return this;
    }
}
