// Stands in for LaunchDarkly's EventSource under its short name (the LaunchDarkly SDK is not served): a server-sent-events
// connection that reads a stream's lines into the app's line parser on its own thread, hands the events to its handler
// on another, and connects again after the stream ends or fails, until it is closed
package com.launchdarkly.eventsource;

import eventsource.EventHandler;
import eventsource.ExecutorEventHandler;
import eventsource.NamedThreadFactory;
import eventsource.SseLineParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class a_2 implements eventsource.ConnectionState {
    /** The stream's name, used in thread names. */
    public final String b;
    /** Milliseconds to wait before reconnecting, as the server last asked. */
    public volatile long j = 1000L;
    /** The id of the last event received. */
    public volatile String m;

    private final URI uri;
    private final ExecutorService events;
    private final ExecutorEventHandler handler;
    private final Thread reader;
    private volatile boolean closed;
    private volatile HttpURLConnection connection;

    public a_2(String name, URI uri, EventHandler handler) {
        this.b = name;
        this.uri = uri;
        ThreadFactory threads = new NamedThreadFactory(this, Executors.defaultThreadFactory(), "okhttp-eventsource", new AtomicLong());
        this.events = Executors.newSingleThreadExecutor(threads);
        this.handler = new ExecutorEventHandler(events, handler);
        this.reader = threads.newThread(this::read);
    }

    public void start() {
        reader.start();
    }

    private void read() {
        while (!closed) {
            try {
                HttpURLConnection c = (HttpURLConnection) uri.toURL().openConnection();
                connection = c;
                c.setRequestProperty("Accept", "text/event-stream");
                if (m != null) c.setRequestProperty("Last-Event-ID", m);
                if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("Unexpected response " + c.getResponseCode() + " from " + uri);
                }
                handler.onOpen();
                SseLineParser parser = new SseLineParser(uri, handler, this);
                BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8));
                for (String line = in.readLine(); line != null && !closed; line = in.readLine()) {
                    parser.parseLine(line);
                }
                handler.onClosed();
            } catch (IOException e) {
                if (!closed) handler.onError(e);
            }
            try {
                if (!closed) Thread.sleep(j);
            } catch (InterruptedException e) {
                break;
            }
        }
        events.shutdown();
    }

    public void close() {
        closed = true;
        reader.interrupt();
        HttpURLConnection c = connection;
        if (c != null) c.disconnect();
    }

    /** Implemented by the app's shared adapter classes; it asks for nothing. */
    public interface c_2 {
    }
}
