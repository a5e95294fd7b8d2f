/*
 * Parses a server-sent event stream one line at a time, gathering data, id and event fields until
 * a blank line dispatches them as a MessageEvent to the handler. State persists across parseLine
 * calls: the data buffer and event type reset after each dispatch, while lastEventId carries over
 * to later events. Exceptions from onMessage and onComment go to handler.onError instead of
 * leaving parseLine. A retry field whose value is digits only is written to the connection state.
 */
package eventsource;

import java.net.URI;
import java.util.regex.Pattern;

public class SseLineParser {
    public StringBuffer dataBuffer = new StringBuffer();
    public String eventType = "message";
    public String lastEventId;
    public final EventHandler handler;
    public final URI uri;
    public final ConnectionState connectionState;

    public static final o50.b_2 logger;

    // Creates the logger and warns when its name differs from the class that asked for it.
    static {
        int loggerFactoryState = o50.c_2.a;
        o50.b_2 created = o50.c_2.e(SseLineParser.class.getName());
        if (o50.c_2.d) {
            q50.c_2.b_2 securityManager = q50.c_2.a;
            Class callingClass = null;
            if (securityManager == null) {
                if (q50.c_2.b) {
                    securityManager = null;
                } else {
                    securityManager = null;
                    try {
                        securityManager = new q50.c_2.b_2(null);
                    } catch (SecurityException e) {
                    }
                    q50.c_2.a = securityManager;
                    q50.c_2.b = true;
                }
            }
            if (securityManager != null) {
                Class[] classContext = securityManager.getClassContext();
                String utilName = q50.c_2.class.getName();
                int i;
                // The loop stops at the first class-context entry named like q50.c_2, and the
                // class two frames beyond it is taken as the caller; if either index runs past the
                // array, the lookup throws.
                for (i = 0; i < classContext.length && !utilName.equals(classContext[i].getName()); i++) {
                }
                int callerIndex;
                if (i >= classContext.length || (callerIndex = i + 2) >= classContext.length) {
                    throw new IllegalStateException("Failed to find org.slf4j.helpers.Util or its caller in the stack; this should not happen");
                }
                callingClass = classContext[callerIndex];
            }
            if (callingClass != null && !callingClass.isAssignableFrom(SseLineParser.class)) {
                q50.c_2.a(String.format("Detected logger name mismatch. Given name: \"%s\"; computed name: \"%s\".",
                        created.getName(), callingClass.getName()));
                q50.c_2.a("See http://www.slf4j.org/codes.html#loggerNameMismatch for an explanation");
            }
        }
        logger = created;
    }

    public static final java.util.regex.Pattern digitsPattern = Pattern.compile("^[\\d]+$");

    public SseLineParser(URI uri, EventHandler handler, ConnectionState connectionState) {
        this.handler = handler;
        this.uri = uri;
        this.connectionState = connectionState;
    }

    public void parseLine(String line) {
        logger.b("Parsing line: " + line);
        if (line.trim().isEmpty()) {
            // dispatch event
            if (dataBuffer.length() == 0) {
                // With no data buffered, nothing is sent and eventType is not reset, so an event
                // line seen earlier still applies to the next dispatch.
                return;
            }

            String data = dataBuffer.toString();
            // Trim any trailing newline before sending
            if (data.endsWith("\n")) {
                // Each data line added a newline and only the last one is removed, so lines "a"
                // and "b" give buffer "a\nb\n" and data "a\nb".
                data = data.substring(0, data.length() - 1);
            }

            // The event takes lastEventId as it is now; the next line copies it to the connection
            // state before the handler runs, so it is kept even if onMessage throws.
            MessageEvent event = new MessageEvent(data, lastEventId, uri);

            ((com.launchdarkly.eventsource.a_2) connectionState).m = lastEventId;

            try {
                handler.onMessage(eventType, event);
            } catch (Exception e) {
                handler.onError(e);
            }

            dataBuffer = new StringBuffer();
            eventType = "message";
        } else if (line.startsWith(":")) {
            // Text after the colon is trimmed at both ends, so ": ping " reports "ping".
            String comment = line.substring(1).trim();

            try {
                handler.onComment(comment);
            } catch (Exception e) {
                handler.onError(e);
            }
        } else {
            // The line is split at the first colon only, so "data: a:b" gives field data and value
            // "a:b".
            int p = line.indexOf(":");
            if (p != -1) {
                String field = line.substring(0, p);
                String value = line.substring(p + 1);
                if (!value.isEmpty() && value.charAt(0) == ' ') {
                    // Only the one leading space is removed, so "data:  x" keeps " x".
                    value = value.replaceFirst(" ", "");
                }
                processField(field, value);
            } else {
                // A line with no colon is a field name with an empty value, so a bare "data"
                // appends an empty line to the buffer.
                processField(line.trim(), "");
            }
        }
    }

    public final void processField(String field, String value) {
        if ("data".equals(field)) {
            dataBuffer.append(value).append("\n");
        } else if ("id".equals(field)) {
            lastEventId = value;
        } else if ("event".equals(field)) {
            eventType = value;
        } else if ("retry".equals(field) && digitsPattern.matcher(value).matches()) {
            ((com.launchdarkly.eventsource.a_2) connectionState).j = Long.parseLong(value);
        }
    }
}
