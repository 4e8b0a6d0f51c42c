/*
 * An execution-context element identified by the single shared static KEY, with a public restored
 * flag that starts false. The Key constructor ignores its marker.
 */
package unnamed;

public final class ContextElement extends ContextElementBase {
    public boolean restored;
    public static final Key KEY = new Key(null);

    public ContextElement() {
        super(KEY);
    }

    public static final class Key implements ExecutionContext.Key<ContextElement> {
        public Key(ConstructorMarker marker) {
        }
    }
}
