package com.dorletor.common.util;

import com.dorletor.app.android.logger.Logger;

/** The old screens' logger: it writes through the app's Logger. */
public class LogHelper {
    private static final LogHelper INSTANCE = new LogHelper();

    public static LogHelper getInstance() {
        return INSTANCE;
    }

    /** Logs a JSON text. */
    public void json(String json) {
        Logger.json(json);
    }

    public void debug(String message) {
        Logger.debug("%s", message);
    }
}
