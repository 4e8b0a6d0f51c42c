package com.freshchat.consumer.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.root.cerra_rewards.R;

/**
 * Stand-in for the Freshchat SDK's conversations screen (the chat service can't be had here): says
 * that it is the stand-in and shows whom the chat was opened for and which conversations (tags).
 */
public class ConversationsActivity extends Activity {
    static final String EXTRA_NAME = "freshchat_user_name";
    static final String EXTRA_EMAIL = "freshchat_user_email";
    static final String EXTRA_TITLE = "freshchat_title";
    static final String EXTRA_TAGS = "freshchat_tags";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        TextView text = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText(getString(R.string.freshchat_stand_in, getIntent().getStringExtra(EXTRA_NAME),
                getIntent().getStringExtra(EXTRA_EMAIL), TextUtils.join(", ", getIntent().getStringArrayListExtra(EXTRA_TAGS))));
        setContentView(text);
    }
}
