package unnamed;

/**
 * The EventBus message the photo viewer subscribes to (ZoomImageViewActivity.onMessageEvent).
 */
public class EventMessage {
}
