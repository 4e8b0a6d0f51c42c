package unnamed;

/**
 * A class containing resource ids for resources used by GCM libraries.
 */
public final class GcmResourceIds {

  /**
   * Generated resource id for the fallback notification channel label; regenerate rather than
   * edit.
   */
  public static final int gcm_fallback_notification_channel_label = 2131886739;

}
