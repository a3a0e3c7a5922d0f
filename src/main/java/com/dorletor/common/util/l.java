package com.dorletor.common.util;

import com.dorletor.app.android.logger.Logger;

/** The old screens' logger: it writes through the app's Logger. */
public class l {
    private static final l INSTANCE = new l();

    public static l a() {
        return INSTANCE;
    }

    /** Logs a JSON text. */
    public void a(String json) {
        Logger.json(json);
    }

    public void b(String message) {
        Logger.debug("%s", message);
    }
}
