/*
 * Callback interface for a subscription: it receives a Disposable on subscribe, then completion or
 * error signals.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

public interface SubscriptionObserver {
    void onComplete();

    void onError(Throwable error);

    void onSubscribe(Disposable disposable);
}
