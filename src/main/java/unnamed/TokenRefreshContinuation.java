/*
 * Runs after a token fetch completes. It stores the received token, encoded with a subtype value
 * and the current time, in the shared TokenStore preferences under a key built from senderId and
 * scope. It then yields a finished result that pairs the token given at construction with the
 * received one.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.firebase.iid.FirebaseInstanceId;

public final class TokenRefreshContinuation implements ResultContinuation {
    public final FirebaseInstanceId instanceIdService;
    public final String senderId;
    public final String scope;
    public final String token;

    @Override
    public final AsyncResult then(Object result) {
        FirebaseInstanceId instanceId = instanceIdService;
        String senderId = this.senderId;
        String scope = this.scope;
        String token = this.token;

        String token2 = (String) result;
        TokenStore store = FirebaseInstanceId.j;
        String genId = instanceId.j();
        String subtype = instanceId.c.a();
        // The encode and the write happen while holding the store's monitor, and commit() saves
        // synchronously before returning. If encode returns null, nothing is saved, but the result
        // is still returned.
        synchronized (store) {
            long timestamp = System.currentTimeMillis();
            String encoded = TokenStore.StoredToken.encode(token2, subtype, timestamp);
            if (encoded != null) {
                SharedPreferences.Editor edit = store.prefs.edit();
                edit.putString(store.buildTokenKey(genId, senderId, scope), encoded);
                edit.commit();
            }
        }
        // The result's order is the constructor's token first, then the newly received one.
        return TaskUtils.completedResult(new TokenResult(token, token2));
    }

    public TokenRefreshContinuation(FirebaseInstanceId instanceId, String senderId, String scope,
            String token) {
        this.instanceIdService = instanceId;
        this.senderId = senderId;
        this.scope = scope;
        this.token = token;
    }
}
