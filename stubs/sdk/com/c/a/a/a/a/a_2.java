/* Stand-in for the face-detector setup of a Glide face-crop add-on (not served) under the obfuscated name the code uses:
   放弃吧(Application) = initialize; it only keeps the application context that the crop transformation (com.c.a.a.a.b) needs. */
package com.c.a.a.a.a;

import android.app.Application;
import android.content.Context;

public class a_2 {
    private static Context context;

    public static void 放弃吧(Application application) {
        context = application.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
