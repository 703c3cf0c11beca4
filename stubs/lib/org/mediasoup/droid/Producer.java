/*
 * Stand-in for org.mediasoup.droid.Producer (served client: see MediasoupException): one local
 * track being sent. Pausing disables the track and resuming enables it, as the client does.
 */
package org.mediasoup.droid;

import org.webrtc.MediaStreamTrack;

/**
 * Keeps a producer's id, track and paused and closed flags without sending anything; close here
 * only sets the flag and the producer stays in its transport's list, whereas the client's close
 * also makes its transport stop sending the track.
 */
public class Producer {
    public interface Listener {
        void onTransportClose(Producer producer);
    }

    private final Listener listener;
    private final String id;
    private final String kind;
    private final MediaStreamTrack track;
    private final String rtpParameters;
    private final String appData;
    private boolean paused;
    private boolean closed;

    Producer(Listener listener, String id, String kind, MediaStreamTrack track, String rtpParameters, String appData) {
        this.listener = listener;
        this.id = id;
        this.kind = kind;
        this.track = track;
        this.rtpParameters = rtpParameters;
        this.appData = appData;
    }

    public String getId() {
        return id;
    }

    public String getKind() {
        return kind;
    }

    public MediaStreamTrack getTrack() {
        return track;
    }

    public String getRtpParameters() {
        return rtpParameters;
    }

    public String getAppData() {
        return appData;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isClosed() {
        return closed;
    }

    public void pause() {
        if (closed) return;
        paused = true;
        track.setEnabled(false);
    }

    public void resume() {
        if (closed) return;
        paused = false;
        track.setEnabled(true);
    }

    public void close() {
        closed = true;
    }

    void transportClosed() {
        if (closed) return;
        closed = true;
        listener.onTransportClose(this);
    }
}
