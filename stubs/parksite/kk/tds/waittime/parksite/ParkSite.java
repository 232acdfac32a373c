/*
 * Stand-in for the park's web pages and the forecast service, which this machine cannot reach: a
 * local HTTP server that the app reaches as its HTTP proxy (http.proxyHost and http.proxyPort,
 * which Jsoup, OkHttp and Picasso's downloader follow), so no URL in the app changes. Each GET is
 * answered with the file <folder>/<host>/<path> (index.html for a path ending in "/"; the query is
 * not part of the name), and 404 when there is none.
 */
package kk.tds.waittime.parksite;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.file.Files;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class ParkSite implements Closeable {
    private final MockWebServer server = new MockWebServer();
    private final File folder;

    public ParkSite(File folder) {
        this.folder = folder;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                return answer(request);
            }
        });
    }

    /** Starts the server and points the JVM's HTTP proxy at it. */
    public ParkSite start() throws IOException {
        server.start();
        // Only plain http is rerouted: https.proxyHost stays unset, so https URLs still go to the
        // real hosts.
        System.setProperty("http.proxyHost", server.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        return this;
    }

    private MockResponse answer(RecordedRequest request) {
        // Through a proxy the request line holds the whole URL (getPath() would give "/"); asked
        // directly, the Host header names the host.
        String target = request.getRequestLine().split(" ")[1];
        HttpUrl url = HttpUrl.parse(target.startsWith("http://") ? target : "http://" + request.getHeader("Host") + target);
        String path = url.encodedPath().endsWith("/") ? url.encodedPath() + "index.html" : url.encodedPath();
        File file = new File(new File(folder, url.host()), path);
        if (!file.isFile()) {
            return new MockResponse().setResponseCode(404);
        }
        try {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            return new MockResponse()
                    .setHeader("Content-Type", type != null ? type : "text/html; charset=utf-8")
                    .setBody(new Buffer().write(Files.readAllBytes(file.toPath())));
        } catch (IOException e) {
            return new MockResponse().setResponseCode(500);
        }
    }

    @Override
    public void close() throws IOException {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.shutdown();
    }
}
