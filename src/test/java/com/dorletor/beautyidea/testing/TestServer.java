package com.dorletor.beautyidea.testing;

import com.dorletor.beautyidea.server.BeautyServer;

import org.junit.rules.ExternalResource;

import java.io.File;

/**
 * Starts the stand-in server (stubs/server) in-process on a free port and points the app at it through the setting
 * {@code beauty.api.url}. Use it as {@code @ClassRule public static TestServer server = new TestServer();}: the
 * class rule runs before Robolectric creates the Application, whose RequestConfig.init reads the setting. Each test
 * class gets a fresh server with the seed data.
 */
public class TestServer extends ExternalResource {

    public static final String API_URL = "beauty.api.url";

    private BeautyServer server;

    @Override
    protected void before() throws Throwable {
        server = BeautyServer.start(0, new File("stubs/server/beauty-data.json"));
        System.setProperty(API_URL, url());
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty(API_URL);
    }

    /** The server's base URL, e.g. http://127.0.0.1:40123/ */
    public String url() {
        return "http://127.0.0.1:" + server.port() + "/";
    }
}
