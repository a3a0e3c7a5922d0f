/* Stand-in for the Answers kit (not served): getInstance() and one log method per event; events go to the Android log only. */
package com.crashlytics.android.answers;

import android.util.Log;

import com.b.a.a.aa;

import io.fabric.sdk.android.Kit;

public class Answers extends Kit {
    private static final Answers instance = new Answers();

    public static Answers getInstance() {
        return instance;
    }

    public void logCustom(CustomEvent event) {
        log(event);
    }

    public void logLogin(LoginEvent event) {
        log(event);
    }

    public void logSignUp(SignUpEvent event) {
        log(event);
    }

    public void logSearch(SearchEvent event) {
        log(event);
    }

    /** Logs the predefined event that com.b.a.a.aa stands for; which one it is, and so this method's name, its use doesn't show. */
    public void 放弃吧(aa event) {
        log(event);
    }

    private void log(AnswersEvent event) {
        Log.d("Answers", event.toString());
    }
}
