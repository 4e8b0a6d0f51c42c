/*
 * Base class for tests that need the test server. Before each test it sets up Firebase's provider,
 * starts a server from the seed, empties FileProvider's static cache, and points AppController and
 * RestService at the new URL. After each test it waits until the app's HTTP client has no calls
 * left and the looper has run their callbacks, and only then stops the server. waitFor and
 * nextStarted are the polling helpers every test uses. callsInFlight finds the OkHttp dispatcher
 * through reflection on RestService's Retrofit proxy.
 */
package testsupport;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.function.BooleanSupplier;

import com.google.firebase.provider.FirebaseInitProvider;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import retrofit.RestService;
import retrofit2.Retrofit;
import server.StubServer;
import utils.AppController;

/**
 * Base of the tests that talk to the stand-in backend: a fresh server from the seed for each
 * test, the app pointed at it through the selected_url setting, and waits that run the main
 * looper while the app's requests are under way.
 */
public abstract class ServerTest {
    static {
        // The host does what a phone does: on a Dalvik VM Retrofit delivers its callbacks on the
        // main thread, where the app's callbacks expect to run.
        System.setProperty("java.vm.name", "Dalvik");
        // The stand-in's TLS listener (StubServer.listenTls) has a self-signed certificate; this
        // JVM trusts it, as a phone would trust a server's certificate authority.
        System.setProperty("javax.net.ssl.trustStore", "src/test/resources/stub-server/trust.p12");
        System.setProperty("javax.net.ssl.trustStorePassword", "stubserver");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /**
     * A new server for each test, replaced in startServer.
     */
    protected StubServer server;

    @Before
    public void startServer() {
        // A phone installs the app's content providers before it starts the app; Firebase's init
        // provider is one of them.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.root.cerra_rewards.firebaseinitprovider");
        // Started first, because its URL is what the app is pointed at next.
        server = StubServer.start();
        forgetFileProviderRoots();
        AppController.getInstance().setSelectedUrl(server.url());
        // Called after the URL is set, so whatever RestService builds next uses this test's
        // server.
        RestService.destructor();
    }

    @After
    public void stopServer() {
        // The app's requests still on their way are answered, and their callbacks run, while this
        // test's app is there to take them; any request a callback makes is waited for too.
        waitFor("the app's requests in flight to be answered", () -> {
            // Checked before idling, so callbacks of calls that are still running are not skipped.
            if (callsInFlight() != 0) {
                return false;
            }
            // Idling runs callbacks that can start new calls, so the count is checked again
            // afterwards.
            ShadowLooper.idleMainLooper();
            return callsInFlight() == 0;
        });
        // Stopped only once the app is quiet, so no request hits a closed server.
        server.stop();
    }

    /** The calls the app's HTTP client (the one behind RestService's interface) has queued or running. */
    static int callsInFlight() {
        // No interface built means no client, so there are no calls.
        if (RestService.restInterface == null) {
            return 0;
        }
        // The Retrofit interface is a dynamic proxy. The Retrofit it uses is found in its handler
        // by field type, and its call factory is cast to OkHttpClient to read the dispatcher's
        // counts.
        Object handler = java.lang.reflect.Proxy.getInvocationHandler(RestService.restInterface);
        for (java.lang.reflect.Field field : handler.getClass().getDeclaredFields()) {
            if (field.getType() == Retrofit.class) {
                try {
                    field.setAccessible(true);
                    Dispatcher calls = ((OkHttpClient) ((Retrofit) field.get(handler)).callFactory()).dispatcher();
                    return calls.runningCallsCount() + calls.queuedCallsCount();
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        // Fails loudly when the handler has no Retrofit field, instead of reporting zero calls.
        throw new IllegalStateException("no Retrofit behind RestService's interface");
    }

    /**
     * Each test's app has its own storage folders, but FileProvider keeps the folders it shares in a
     * static cache made by the first test that used it (a phone's process would be new): emptied.
     */
    static void forgetFileProviderRoots() {
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper until the condition holds; fails after a minute, which leaves room for a
     * loaded machine. Every wait of the tests goes through here.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        // A wall-clock deadline of 60 seconds, checked on each pass.
        long end = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < end) {
            // The looper is idled before each check, so callbacks posted from network threads run
            // and can make the condition true. The 20 ms sleep gives background threads time
            // between passes.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // fail throws an AssertionError naming what was awaited.
        fail("timed out waiting for " + what);
    }

    /** Waits for the activity to start another one and returns that intent. */
    public static Intent nextStarted(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so the one-slot array keeps the
        // first one found for the return.
        Intent[] next = new Intent[1];
        waitFor("an activity to start from " + activity.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
