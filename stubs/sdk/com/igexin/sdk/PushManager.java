/*
 * Stand-in for the Getui push SDK's PushManager (not served, a push service): nothing registers with a
 * push server; the feedback a receiver sends for a message it handled is kept in memory.
 */
package com.igexin.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    /** "taskId/messageId/actionId" of each feedback sent. */
    public final List<String> feedback = new ArrayList<String>();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        feedback.add(taskId + "/" + messageId + "/" + actionId);
        return true;
    }
}
