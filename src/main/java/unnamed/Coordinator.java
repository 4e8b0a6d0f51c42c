/*
 * Callbacks and permission checks through which a participant reports completion or failure and
 * asks whether it may start, notify or clear.
 */
package unnamed;

public interface Coordinator {
    void onCompleted(Participant participant);

    boolean isAnyCompleted();

    boolean canStart(Participant participant);

    boolean canNotify(Participant participant);

    Coordinator getRoot();

    void onFailed(Participant participant);

    boolean canClear(Participant participant);
}
