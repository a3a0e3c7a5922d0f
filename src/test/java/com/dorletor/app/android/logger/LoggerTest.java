/*
 * Configures the static Logger and reads the entries back through ShadowLog. At LogLevel.FULL an
 * info call is logged as INFO under the tag, ending in the formatted message. After a switch to
 * NONE, neither the error call nor the log call adds an entry.
 */
package com.dorletor.app.android.logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app's logger: levels go to logcat under the set-up tag, and LogLevel.NONE (the app's setting) silences it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoggerTest {

    @Test
    public void messagesFollowTheTagSettings() {
        // The settings are static and chained; methodCount(0) is set so that the first entry under
        // the tag is expected to carry the message itself.
        Logger.tag("Beauty").methodCount(0).logLevel(LogLevel.FULL);
        Logger.i("size:%d", 3);
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("Beauty").get(0);
        assertEquals(android.util.Log.INFO, item.type);
        assertTrue(item.msg, item.msg.endsWith("size:3"));

        Logger.tag("Beauty").logLevel(LogLevel.NONE);
        Logger.e(new IllegalStateException("x"), "failed");
        Logger.log("quiet");
        // The count stays at the single entry from Logger.i.
        assertEquals(1, ShadowLog.getLogsForTag("Beauty").size());
    }
}
