/*
 * Abstract job node that only passes its job to the JobNode constructor.
 */
package unnamed;

public abstract class AbstractEventWrapper<J extends Job> extends JobNode<J> {
    public AbstractEventWrapper(J job) {
        super(job);
    }
}
