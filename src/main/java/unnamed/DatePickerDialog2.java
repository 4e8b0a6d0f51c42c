/*
 * Runs a date picker dialog fragment whose state lives in one DatePickerDelegate shared by all of
 * its callbacks. The constructor gives the delegate an action that dismisses the dialog, and
 * onCreate gives it the context and a coroutine scope tied to the lifecycle. onResume refreshes
 * the floating button and copies the calendar's pick type into the delegate. onResult stores
 * results, cancel and dismiss forward to the delegate's listeners, and dismiss then clears them.
 * The delegate's rootView must be set before onResume runs.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import com.aminography.primedatepicker.calendarview.PrimeCalendarView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.root.cerra_rewards.R;

public final class DatePickerDialog2 extends BaseDialogFragment implements RequestCallbacks {

    /**
     * Created once in the constructor and kept for the fragment's life; onDismiss clears its
     * listeners, result and callback, but not its context, scope or views.
     */
    public final DatePickerDelegate delegate;

    public DatePickerDialog2() {
        super(R.layout.fragment_date_picker_dialog);
        // Wraps dismissDialog(false, false) as a no-argument function, so the delegate can close
        // this dialog with a plain call.
        final class ResetAction extends LambdaBase implements NoArgFunction<VoidResult> {
            @Override
            public VoidResult invoke() {
                DatePickerDialog2.this.dismissDialog(false, false);
                return VoidResult.INSTANCE;
            }

            public ResetAction() {
                super(0);
            }
        }
        this.delegate = new DatePickerDelegate(new ResetAction());
    }

    @Override
    public void onResult(ResultData resultData) {
        // Held only until onDismiss sets it back to null.
        this.delegate.resultData = resultData;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Forwards to the delegate's cancel listener when one is set and does nothing otherwise; a
        // null dialog fails Kotlin's parameter check.
        if (dialogInterface != null) {
            DialogInterface.OnCancelListener onCancelListener = this.delegate.onCancelListener;
            if (onCancelListener != null) {
                onCancelListener.onCancel(dialogInterface);
                return;
            }
            return;
        }
        Intrinsics.checkNotNullParameter(null, "dialog");
        throw null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DatePickerDelegate delegate = this.delegate;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        ComponentLifecycle lifecycle = getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
        LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl;
        // Reuse the scope stored on the lifecycle, or create, store and register a new one.
        while (true) {
            lifecycleCoroutineScopeImpl = (LifecycleCoroutineScopeImpl) lifecycle.coroutineScopeRef.get();
            if (lifecycleCoroutineScopeImpl != null) {
                break;
            }
            // A new scope gets a fresh parent job on the current dispatcher.
            lifecycleCoroutineScopeImpl = new LifecycleCoroutineScopeImpl(lifecycle, new ParentJob(null).plus(CoroutineDispatchers.current().asContext()));
            // compareAndSet lets only one caller store its scope; a caller that loses loops and
            // reads the winner's scope instead, so the registration coroutine below is launched
            // once per lifecycle.
            if (lifecycle.coroutineScopeRef.compareAndSet(null, lifecycleCoroutineScopeImpl)) {
                FileUtils2.launchCoroutine(lifecycleCoroutineScopeImpl, CoroutineDispatchers.current().asContext(), null, new ScopeRegistration(lifecycleCoroutineScopeImpl, null), 2, null);
                break;
            }
        }
        // Assigned on every onCreate, so a recreated fragment replaces the delegate's previous
        // context and scope.
        delegate.context = requireContext;
        delegate.coroutineScope = lifecycleCoroutineScopeImpl;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (dialogInterface != null) {
            super.onDismiss(dialogInterface);
            // Notifies the dismiss listener before clearing it, then drops both listeners, the
            // result and the callback so a later showing starts without them.
            DatePickerDelegate delegate = this.delegate;
            DialogInterface.OnDismissListener onDismissListener = delegate.onDismissListener;
            if (onDismissListener != null) {
                onDismissListener.onDismiss(dialogInterface);
            }
            delegate.onCancelListener = null;
            delegate.onDismissListener = null;
            delegate.resultData = null;
            delegate.callback = null;
            return;
        }
        Intrinsics.checkNotNullParameter(null, "dialog");
        throw null;
    }

    @Override
    public void onResume() {
        super.onResume();
        DatePickerDelegate delegate = this.delegate;
        // The delegate must already hold rootView; otherwise throwUninitialized fails this call.
        View rootView = delegate.rootView;
        if (rootView != null) {
            FloatingActionButton fab = (FloatingActionButton) rootView.findViewById(R.id.fab);
            Intrinsics.checkNotNullExpressionValue(fab, "fab");
            fab.updateState(false);
            // A NOTHING pick type leaves the stored type unchanged. Any other type is copied into
            // the delegate, and only ordinals 1 and 2 are also pushed to the selection bar, which
            // must be initialised by then.
            if (((PrimeCalendarView) rootView.findViewById(R.id.calendarView)).getPickType() != DataSourceInfo.NOTHING) {
                DataSourceInfo pickType = ((PrimeCalendarView) rootView.findViewById(R.id.calendarView)).getPickType();
                delegate.pickType = pickType;
                int ordinal = pickType.ordinal();
                if (ordinal == 1 || ordinal == 2) {
                    SelectionBar selectionBarView = delegate.selectionBarView;
                    if (selectionBarView == null) {
                        NullChecks.throwUninitialized("selectionBarView");
                        throw null;
                    }
                    ((ScreenController) selectionBarView).updatePickType(delegate.pickType);
                    return;
                }
                return;
            }
            return;
        }
        NullChecks.throwUninitialized("rootView");
        throw null;
    }
}
