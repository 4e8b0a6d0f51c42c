package com.freshchat.consumer.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Stand-in for the Freshchat support-chat SDK, a chat service that can't be had here: one instance
 * per process that remembers the configuration it was initialised with.
 */
public class Freshchat {
    private static Freshchat instance;
    private FreshchatConfig config;
    private FreshchatUser user = new FreshchatUser();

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
        getInstance(context).user = new FreshchatUser();
    }

    /** The chat identity the conversations are opened with. */
    public FreshchatUser getUser() {
        return user;
    }

    public Freshchat setUser(FreshchatUser user) {
        this.user = user;
        return this;
    }

    /**
     * Opens the conversations screen, filtered by the options' tags; here the stand-in screen,
     * which names the user and the tags it was asked for.
     */
    public static void showConversations(Context context, ConversationOptions options) {
        FreshchatUser user = getInstance(context).user;
        Intent intent = new Intent(context, ConversationsActivity.class)
                .putExtra(ConversationsActivity.EXTRA_NAME, user.getFirstName() + " " + user.getLastName())
                .putExtra(ConversationsActivity.EXTRA_EMAIL, user.getEmail())
                .putExtra(ConversationsActivity.EXTRA_TITLE, options.filteredViewTitle)
                .putStringArrayListExtra(ConversationsActivity.EXTRA_TAGS, new ArrayList<>(options.tags))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
