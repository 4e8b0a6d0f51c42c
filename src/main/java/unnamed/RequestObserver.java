/*
 * Handles a registration response by running the presenter's follow-up work off the calling
 * thread. The response is wrapped in a callable and run as a Single on the presenter's scheduler.
 * Its result goes to the presenter's success consumer and any error to its error consumer.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.disposables.CompositeDisposable;

public final class RequestObserver<T> implements Consumer {
   public final RegisterPresenter presenter;

   @Override
   public void accept(Object value) {
      RegisterResponse it = (RegisterResponse) value;
      RegisterPresenter presenter = this.presenter;
      Intrinsics.checkNotNullExpressionValue(it, "it");
      CompositeDisposable disposables = presenter.disposables;
      RegisterCallable callable = new RegisterCallable<>(presenter, it);
      Requires.checkNotNull(callable, "callable is null");
      // Adding the subscription to the presenter's disposables lets clearing them cancel work
      // still pending.
      disposables.add(new SingleFromCallable<>(callable).subscribeOn(presenter.schedulers.get()).subscribe(new RegisterSuccessConsumer<>(presenter), new RegisterErrorConsumer<>(presenter)));
   }

   public RequestObserver(RegisterPresenter presenter) {
      this.presenter = presenter;
   }
}
