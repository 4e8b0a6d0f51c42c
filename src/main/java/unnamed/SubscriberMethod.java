/*
 * Describes one event-subscriber method: the reflected method, the event type it takes, its thread
 * mode, priority and sticky flag. Two instances are equal when their declaring class, method name
 * and event type all match. That match is checked through a string key built once, on first use.
 */
package unnamed;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

public class SubscriberMethod {
    public final Method method;
    public final ThreadMode threadMode;
    public final Class<?> eventType;
    public final int priority;
    public final boolean sticky;
    /** Used for comparison in equals */
    public String methodString;

    public SubscriberMethod(Method method, Class<?> eventType, ThreadMode threadMode, int priority, boolean sticky) {
        this.method = method;
        this.threadMode = threadMode;
        this.eventType = eventType;
        this.priority = priority;
        this.sticky = sticky;
    }

    /**
     * Built once under this object's lock; for a method onEvent in class Foo taking Bar, it gives
     * "Foo#onEvent(Bar" with fully qualified names.
     */
    public final synchronized void ensureMethodString() {
        if (methodString == null) {
            StringBuilder builder = new StringBuilder(64);
            builder.append(method.getDeclaringClass().getName());
            builder.append('#').append(method.getName());
            builder.append('(').append(eventType.getName());
            methodString = builder.toString();
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof SubscriberMethod) {
            SubscriberMethod otherSubscriberMethod = (SubscriberMethod) other;
            ensureMethodString();
            // Both keys are built before the compare, since either side may not have built its key
            // yet.
            otherSubscriberMethod.ensureMethodString();
            return methodString.equals(otherSubscriberMethod.methodString);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Method.hashCode depends only on the declaring class and the method name, both part of
        // the key, so equal instances hash equally.
        return method.hashCode();
    }
}
