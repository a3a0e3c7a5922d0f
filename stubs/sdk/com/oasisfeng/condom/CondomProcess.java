/* Stand-in for Condom's CondomProcess (not served): installs nothing. */
package com.oasisfeng.condom;

import android.app.Application;

public class CondomProcess {
    public static void installExceptDefaultProcess(Application application) {
    }
}
