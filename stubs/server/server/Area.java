// Part of the stand-in backend (stubs/server) that the app's tests and start command run in place of
// the real rewards API.
package server;

/**
 * One area of the API (auth, rewards, feeds ...): registers its routes on the router. An area that
 * keeps data of its own reads its rows with {@code state.seed("<key>")} and keeps them in a class
 * reachable from tests through {@code state.part(MyData.class, ...)}. To add an area, write the class
 * and add it to {@link StubServer#areas()}.
 */
public interface Area {
    void register(Router router, State state);
}
