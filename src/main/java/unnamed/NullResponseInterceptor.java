/*
 * Implements kv1 by ignoring its constructor argument and returning null from a.
 */
package unnamed;

public class NullResponseInterceptor implements kv1 {

    public NullResponseInterceptor(InterceptorOwner historyInstitution) {
    }

    @Override
    public Object a(qv1 task) throws Exception {
        return null;
    }
}
