package com.freshchat.consumer.sdk;

/**
 * Stand-in for the Freshchat SDK's configuration (the SDK is not served here): it holds the app id,
 * key and the attachment switches that the app sets before init.
 */
public class FreshchatConfig {
    private final String appId;
    private final String appKey;
    private boolean cameraCaptureEnabled;
    private boolean gallerySelectionEnabled;

    public FreshchatConfig(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public FreshchatConfig setCameraCaptureEnabled(boolean enabled) {
        cameraCaptureEnabled = enabled;
        return this;
    }

    public FreshchatConfig setGallerySelectionEnabled(boolean enabled) {
        gallerySelectionEnabled = enabled;
        return this;
    }

    public String getAppId() {
        return appId;
    }
}
