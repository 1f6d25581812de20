/*
 * Stand-in for the app's HTTP backend, which can't be had. A small server on localhost:80 (and
 * 443 when a keystore is there) answering the app's services from in-memory state seeded from
 * stubs/server/data.json. The app reaches it through -Djdk.net.hosts.file (see /hosts).
 */
package com.elbevia.hardware.stub;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendStub {

    private static boolean started;
    private static HttpServer http;
    private static HttpsServer https;

    /** Starts the server once per JVM. A port 80 already bound by another stub process counts as running. */
    public static synchronized void start() {
        if (started) {
            return;
        }
        State.get();
        Router router = new Router();
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        InetAddress local;
        try {
            // the address the hosts file (-Djdk.net.hosts.file) gives the backend hosts
            local = InetAddress.getByName("localhost");
        } catch (Exception e) {
            local = InetAddress.getLoopbackAddress();
        }
        try {
            http = HttpServer.create(new InetSocketAddress(local, 80), 50);
            http.createContext("/", router);
            http.setExecutor(pool);
            startDaemon(http);
        } catch (BindException e) {
            System.err.println("[stub] port 80 already bound, taking it as a running stub");
            started = true;
            return;
        } catch (Exception e) {
            throw new IllegalStateException("backend stub: " + e, e);
        }
        File ks = new File(System.getProperty("stub.keystore", "target/stub.jks"));
        if (ks.isFile()) {
            try (InputStream in = new FileInputStream(ks)) {
                char[] pw = "changeit".toCharArray();
                KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
                store.load(in, pw);
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(store, pw);
                SSLContext ssl = SSLContext.getInstance("TLS");
                ssl.init(kmf.getKeyManagers(), null, null);
                https = HttpsServer.create(new InetSocketAddress(local, 443), 50);
                https.setHttpsConfigurator(new HttpsConfigurator(ssl));
                https.createContext("/", router);
                https.setExecutor(pool);
                startDaemon(https);
            } catch (Exception e) {
                System.err.println("[stub] https not started: " + e);
            }
        }
        started = true;
    }

    /** The server's dispatcher thread takes the daemon flag of the thread that starts it: a daemon, so the JVM can exit. */
    private static void startDaemon(HttpServer server) {
        Thread t = new Thread(server::start, "backend-stub-start");
        t.setDaemon(true);
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Reloads data.json: every change made by earlier calls (cart, sessions, orders, ...) is dropped. */
    public static synchronized void reset() {
        State.reset();
    }

    /** The stand-in's current data, for a test to set up what the backend holds. */
    public static com.google.gson.JsonObject data() {
        return State.get().data;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.err.println("[stub] listening on " + http.getAddress() + (https != null ? " and :443" : ""));
        Thread.currentThread().join();
    }
}
