/*
 * Wraps RequestBuilder2.execute on the stored owner as a Callable so it can be run on an executor;
 * it always returns null.
 */
package unnamed;

import java.util.concurrent.Callable;

public class ConfigCallable implements Callable {

    public final RequestBuilder2 owner;

    public ConfigCallable(RequestBuilder2 owner) {
        this.owner = owner;
    }

    @Override
    public Object call() throws Exception {
        RequestBuilder2.execute(owner);
        return null;
    }

}
