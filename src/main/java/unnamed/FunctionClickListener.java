/*
 * Runs a stored no-argument Kotlin function on each click. A null action makes clicks do nothing,
 * and a non-null result that is not Unit fails the cast with ClassCastException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.view.View;

public final class FunctionClickListener implements View.OnClickListener {
   public final Function0 action;

   @Override
   public final void onClick(View view) {
      Function0 action = this.action;
      if(action != null) {
         Unit result = (Unit)action.invoke();
      }

   }

   public FunctionClickListener(Function0 action) {
      this.action = action;
   }
}
