/*
 * Filters measurement events and passes the kept ones to the forwarder's listener, which must be
 * an AnalyticsMessageHandler because it is cast to one.
 */
package unnamed;

import android.os.Bundle;

public final class AnalyticsEventListener implements MeasurementEventListener {
    public final EventForwarder forwarder;
    
    public AnalyticsEventListener(EventForwarder forwarder) {
        this.forwarder = forwarder;
    }
    
    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestamp) {
        // Names absent from eventNames are dropped silently. Origin and timestamp are never
        // forwarded.
        if (!this.forwarder.eventNames.contains(name)) {
            return;
        }
        final Bundle bundle2 = new Bundle();
        // The name is mapped by EventNameMapper and sent, with its params, as message origin 2.
        bundle2.putString("name", EventNameMapper.map(name));
        bundle2.putBundle("params", params);
        ((AnalyticsMessageHandler) this.forwarder.listener).onMessage(2, bundle2);
    }
}
