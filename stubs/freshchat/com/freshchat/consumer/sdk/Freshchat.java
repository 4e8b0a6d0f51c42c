package com.freshchat.consumer.sdk;

import android.content.Context;

/**
 * Stand-in for the Freshchat support-chat SDK, a chat service that can't be had here: one instance
 * per process that remembers the configuration it was initialised with.
 */
public class Freshchat {
    private static Freshchat instance;
    private FreshchatConfig config;

    private Freshchat() {
    }

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) {
            instance = new Freshchat();
        }
        return instance;
    }

    public void init(FreshchatConfig config) {
        this.config = config;
    }

    /** Forgets the signed-in user's chat identity (on logout). */
    public static void resetUser(Context context) {
        getInstance(context).config = null;
    }
}
