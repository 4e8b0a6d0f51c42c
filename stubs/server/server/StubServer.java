// Part of the stand-in backend (stubs/server) that the app's tests and start command run in place of
// the real rewards API.
package server;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The stand-in for the app's backend: an HTTP server on 127.0.0.1 (JDK {@code com.sun.net.httpserver})
 * whose answers come from an in-memory {@link State} seeded from seed.json. Tests start it, point the
 * app's {@code selected_url} preference at {@link #url()}, and read or change {@link #state()}.
 *
 * <pre>
 *   StubServer server = StubServer.start();   // free port, stubs/server/server/seed.json
 *   AppController.getInstance().setSelectedUrl(server.url());
 *   ...
 *   server.stop();
 * </pre>
 */
public final class StubServer {
    /** The seed file, relative to the Maven module root (the working directory of tests). */
    public static final Path DEFAULT_SEED = Paths.get("stubs/server/server/seed.json");

    /** The areas served; adding an area is adding its class here. */
    static List<Area> areas() {
        return List.of(new AuthArea(), new ProfileArea(), new TrackerArea(), new SignupArea(),
                new AppreciationArea(), new NotificationArea(), new SupportArea(), new CheckInArea(),
                new AccountArea(), new RecognitionArea(), new HistoryArea(), new LeaderboardArea(),
                new WorkplaceArea(), new DashboardArea(), new EventsArea(), new FacilityArea(),
                new ReferralArea(), new ReceiptsArea(), new KpiArea(), new FeedArea(),
                new RewardsArea(), new RedemptionsArea(), new AddressArea());
    }

    private final State state;
    private final Router router;
    private HttpServer http;
    private HttpsServer https;
    private ExecutorService executor;

    /** A server (not yet listening) whose state is read from the given seed file. */
    public StubServer(Path seed) {
        try {
            this.state = State.load(seed);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read the stub server's seed " + seed.toAbsolutePath(), e);
        }
        this.router = new Router(state);
        for (Area area : areas()) {
            area.register(router, state);
        }
    }

    /** Starts a server seeded from {@link #DEFAULT_SEED} on a free port of 127.0.0.1. */
    public static StubServer start() {
        return new StubServer(DEFAULT_SEED).listen(0);
    }

    /** Starts listening on 127.0.0.1 at the given port (0: a free one). */
    public synchronized StubServer listen(int port) {
        if (http != null) {
            throw new IllegalStateException("already listening on " + url());
        }
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot listen on 127.0.0.1:" + port, e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", router);
        http.start();
        return this;
    }

    /**
     * The server's self-signed certificate for 127.0.0.1 (test resources; trust.p12 beside it holds
     * the certificate alone, the trust store the tests' JVM is given).
     */
    public static final Path TLS_KEYSTORE = Paths.get("src/test/resources/stub-server/server.p12");
    public static final char[] TLS_PASSWORD = "stubserver".toCharArray();

    /**
     * Also listens with TLS on a free port of 127.0.0.1 ({@link #httpsUrl()}), with the same
     * answers; the links an answer gives (next pages) then keep the scheme they were asked by.
     */
    public synchronized StubServer listenTls() {
        try (InputStream in = Files.newInputStream(TLS_KEYSTORE)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, TLS_PASSWORD);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            kmf.init(keys, TLS_PASSWORD);
            SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
            tls.init(kmf.getKeyManagers(), null, null);
            https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("Cannot listen with TLS", e);
        }
        https.setExecutor(executor);
        https.createContext("/", router);
        https.start();
        return this;
    }

    /** {@code https://127.0.0.1:PORT/} of {@link #listenTls()}. */
    public String httpsUrl() {
        return "https://127.0.0.1:" + https.getAddress().getPort() + "/";
    }

    /** {@code http://127.0.0.1:PORT/}, with the trailing slash Retrofit needs. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public int port() {
        if (http == null) {
            throw new IllegalStateException("not listening");
        }
        return http.getAddress().getPort();
    }

    /** The in-memory data the answers come from. */
    public State state() {
        return state;
    }

    public synchronized void stop() {
        if (https != null) {
            https.stop(0);
            https = null;
        }
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
            executor = null;
        }
    }
}
