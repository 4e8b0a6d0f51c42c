package com.freshchat.consumer.sdk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the Freshchat SDK's conversation options (the chat service can't be had here): the
 * tags the conversations are filtered by and the title of that filtered view.
 */
public class ConversationOptions {
    public final List<String> tags = new ArrayList<>();
    public String filteredViewTitle;

    public ConversationOptions filterByTags(Collection<String> tags, String filteredViewTitle) {
        this.tags.clear();
        this.tags.addAll(tags);
        this.filteredViewTitle = filteredViewTitle;
        return this;
    }
}
