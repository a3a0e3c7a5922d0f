package com.dorletor.common.util;

/** The old adapters' logger: it writes through the app's Logger. */
public class Logger {
    private static final Logger INSTANCE = new Logger();

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        com.dorletor.app.android.logger.Logger.debug("%s", message);
    }
}
