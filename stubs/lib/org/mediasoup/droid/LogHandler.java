/*
 * Stand-in for the mediasoup client's log handler (served client: see MediasoupException): takes
 * each log line of the client.
 */
package org.mediasoup.droid;

public interface LogHandler {
    void log(int priority, String tag, Throwable t, String message, Object... args);
}
