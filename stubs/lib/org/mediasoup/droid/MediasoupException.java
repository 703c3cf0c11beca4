/*
 * Stand-in for org.mediasoup.droid.MediasoupException of the mediasoup client for Android (served
 * as io.github.haiyangwu:mediasoup-client, whose native library and bundled WebRTC do not load
 * under Robolectric).
 */
package org.mediasoup.droid;

public class MediasoupException extends Exception {
    public MediasoupException(String message) {
        super(message);
    }
}
