/*
 * Wraps one DIBaseActivity reference of any type argument so it can be passed as a single value.
 */
package unnamed;

import utils.base.DIBaseActivity;

public final class BaseActivityHolder {

    public final DIBaseActivity<?> activity;

    public BaseActivityHolder(DIBaseActivity<?> activity) {
        this.activity = activity;
    }
}
