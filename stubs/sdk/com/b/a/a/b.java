/* Stand-in for the Answers kit (not served) under the obfuscated name the code uses (com.b.a.a.b = Answers):
   这个应用没什么技术含量() = getInstance(), 放弃吧(event) = log the event; events go to the Android log only. */
package com.b.a.a;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class b extends Kit {
    private static final b instance = new b();

    public static b 这个应用没什么技术含量() {
        return instance;
    }

    public void 放弃吧(Event event) {
        Log.d("Answers", event.toString());
    }
}
