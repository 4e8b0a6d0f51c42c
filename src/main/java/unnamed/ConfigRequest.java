/*
 * Abstract BaseRequest subtype that passes its animator state and owning request straight to the
 * superclass.
 */
package unnamed;

public abstract class ConfigRequest extends BaseRequest {
    public ConfigRequest(ScaleAnimatorState animator, Request2 owner) {
        super(animator, owner);
    }
}
