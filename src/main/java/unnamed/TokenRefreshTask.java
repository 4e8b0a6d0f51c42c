/*
 * Runnable holding one FirebaseInstanceId; on each run it calls s on that instance only when m on
 * the same instance returns true.
 */
package unnamed;

import com.google.firebase.iid.FirebaseInstanceId;

public final class TokenRefreshTask implements Runnable {

    public final FirebaseInstanceId instanceId;

    public TokenRefreshTask(FirebaseInstanceId instanceId) {
        this.instanceId = instanceId;
    }

    @Override
    public final void run() {
        FirebaseInstanceId instanceId = this.instanceId;
        if (instanceId.m()) {
            instanceId.s();
        }
    }
}
