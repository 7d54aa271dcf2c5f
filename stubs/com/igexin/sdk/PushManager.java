// Stand-in for GeTui push (com.igexin.sdk.PushManager): keeps the context it is started with, the
// service registered to receive messages and the feedback (receipt) messages the app sends, for a
// test to read; nothing leaves the machine.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private final List<Feedback> feedbacks = new ArrayList<>();

    private Context context;

    private Class<? extends Service> pushIntentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts push for the app; keeps its context.
     */
    public synchronized void initialize(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Keeps the service that receives the messages (a GTIntentService).
     */
    public synchronized void registerPushIntentService(Context context, Class<? extends Service> service) {
        pushIntentService = service;
    }

    public synchronized Context getContext() {
        return context;
    }

    public synchronized Class<? extends Service> getPushIntentService() {
        return pushIntentService;
    }

    /**
     * Records the receipt; false when the task or message id is missing.
     */
    public synchronized boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        if (context == null || TextUtils.isEmpty(taskId) || TextUtils.isEmpty(messageId)) {
            return false;
        }
        feedbacks.add(new Feedback(taskId, messageId, actionId));
        return true;
    }

    /**
     * The receipts sent so far, oldest first.
     */
    public synchronized List<Feedback> getFeedbacks() {
        return new ArrayList<>(feedbacks);
    }

    public static class Feedback {
        public final String taskId;
        public final String messageId;
        public final int actionId;

        Feedback(String taskId, String messageId, int actionId) {
            this.taskId = taskId;
            this.messageId = messageId;
            this.actionId = actionId;
        }
    }
}
