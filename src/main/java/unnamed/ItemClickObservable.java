/*
 * An AutoCompleteTextView holds a single item click listener. Each subscription therefore replaces
 * the one before it, and disposing clears the listener outright.
 */
package unnamed;

import android.widget.AutoCompleteTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/**
 * The picks made from an AutoCompleteTextView's drop-down, one event per pick; disposing removes
 * the click listener.
 */
public class ItemClickObservable extends Observable<ItemClickEvent> {
    public final AutoCompleteTextView view;

    public ItemClickObservable(AutoCompleteTextView view) {
        this.view = view;
    }

    @Override
    protected void subscribeActual(Observer<? super ItemClickEvent> observer) {
        // MainThreadDisposable runs onDispose on the main thread, where the view's listener may be
        // changed.
        MainThreadDisposable disposable = new MainThreadDisposable() {
            @Override
            protected void onDispose() {
                view.setOnItemClickListener(null);
            }
        };
        // onSubscribe is called before the listener is set, as the Observer contract requires, so
        // a subscriber that disposes at once receives no events.
        observer.onSubscribe(disposable);
        view.setOnItemClickListener((parent, clicked, position, id) -> {
            // Clicks that arrive after disposal are dropped.
            if (!disposable.isDisposed()) {
                observer.onNext(new ItemClickEventImpl(position));
            }
        });
    }
}
