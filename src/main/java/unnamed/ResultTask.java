/*
 * BaseViewModel subclass over Void whose execute does nothing; it only forwards its dependencies
 * to the superclass.
 */
package unnamed;

import io.reactivex.disposables.CompositeDisposable;

public final class ResultTask extends BaseViewModel<Void> {

    public ResultTask(CompositeDisposable compositeDisposable, SchedulerProvider schedulerProvider, ContextHolder contextHolder) {
        super(schedulerProvider, compositeDisposable, contextHolder);
    }

    @Override
    public void execute() {
    }
}
