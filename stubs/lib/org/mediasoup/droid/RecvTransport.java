/*
 * Stand-in for org.mediasoup.droid.RecvTransport (served client: see MediasoupException): receives
 * the server's consumers; each gets a remote track of its kind.
 */
package org.mediasoup.droid;

import org.webrtc.AudioTrack;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.VideoTrack;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives each consumer a locally made remote track with no media; unlike the client, consume here
 * never checks rtpParameters against the device's receive capabilities, so parameters it could not
 * receive do not throw.
 */
public class RecvTransport extends Transport {
    public interface Listener extends Transport.Listener {
    }

    private final List<Consumer> consumers = new ArrayList<>();

    RecvTransport(Device device, Listener listener, String id, String iceParameters, String iceCandidates,
                  String dtlsParameters, PeerConnection.RTCConfiguration configuration) {
        super(device, listener, id, iceParameters, iceCandidates, dtlsParameters, configuration);
    }

    public Consumer consume(Consumer.Listener consumerListener, String id, String producerId, String kind,
                            String rtpParameters, String appData) throws MediasoupException {
        checkOpen();
        if (id == null || producerId == null) throw new MediasoupException("missing id or producerId");
        MediaStreamTrack track;
        if ("audio".equals(kind)) {
            track = new AudioTrack(id);
        } else if ("video".equals(kind)) {
            track = new VideoTrack(id, null);
        } else {
            throw new MediasoupException("invalid kind");
        }
        connectIfNeeded();
        nextMid();
        Consumer consumer = new Consumer(consumerListener, id, producerId, kind, track, rtpParameters,
                appData == null ? "{}" : appData);
        consumers.add(consumer);
        return consumer;
    }

    @Override
    void onClose() {
        for (Consumer consumer : consumers) consumer.transportClosed();
        consumers.clear();
    }
}
