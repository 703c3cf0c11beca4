/*
 * Stand-in for org.mediasoup.droid.SendTransport (served client: see MediasoupException): sends
 * local tracks. produce builds the track's RTP parameters from the router's codecs of its kind,
 * asks the listener (which asks the server) for the producer id and returns the Producer.
 */
package org.mediasoup.droid;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.RtpParameters;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends nothing: produce writes the RTP parameters itself from the router's codecs of the track's
 * kind, with no header extensions and a random SSRC for each encoding, where the client takes them
 * from its native peer connection's local description.
 */
public class SendTransport extends Transport {
    public interface Listener extends Transport.Listener {
        String onProduce(Transport transport, String kind, String rtpParameters, String appData);

        String onProduceData(Transport transport, String sctpStreamParameters, String label, String protocol, String appData);
    }

    private final Listener listener;
    private final List<Producer> producers = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    SendTransport(Device device, Listener listener, String id, String iceParameters, String iceCandidates,
                  String dtlsParameters, PeerConnection.RTCConfiguration configuration) {
        super(device, listener, id, iceParameters, iceCandidates, dtlsParameters, configuration);
        this.listener = listener;
    }

    /**
     * codecOptions is ignored here, while the client applies it to the parameters of the chosen
     * codec.
     */
    public Producer produce(Producer.Listener producerListener, MediaStreamTrack track,
                            List<RtpParameters.Encoding> encodings, String codecOptions, String appData)
            throws MediasoupException {
        checkOpen();
        if (track == null) throw new MediasoupException("missing track");
        if (track.state() == MediaStreamTrack.State.ENDED) throw new MediasoupException("track ended");
        String kind = track.kind();
        if (!device.canProduce(kind)) throw new MediasoupException("cannot produce " + kind);
        connectIfNeeded();

        String rtpParameters;
        try {
            JSONArray codecs = new JSONArray();
            for (JSONObject codec : device.codecsOf(kind)) codecs.put(codec);
            JSONArray sendEncodings = new JSONArray();
            if (encodings == null || encodings.isEmpty()) {
                sendEncodings.put(new JSONObject().put("ssrc", ssrc()));
            } else {
                for (RtpParameters.Encoding encoding : encodings) {
                    JSONObject e = new JSONObject().put("ssrc", ssrc()).put("active", encoding.active);
                    if (encoding.rid != null) e.put("rid", encoding.rid);
                    if (encoding.maxBitrateBps != null) e.put("maxBitrate", encoding.maxBitrateBps);
                    if (encoding.scaleResolutionDownBy != null) e.put("scaleResolutionDownBy", encoding.scaleResolutionDownBy);
                    sendEncodings.put(e);
                }
            }
            rtpParameters = new JSONObject()
                    .put("mid", nextMid())
                    .put("codecs", codecs)
                    .put("headerExtensions", new JSONArray())
                    .put("encodings", sendEncodings)
                    .put("rtcp", new JSONObject().put("cname", track.id()).put("reducedSize", true))
                    .toString();
        } catch (JSONException e) {
            throw new MediasoupException(e.getMessage());
        }
        String data = appData == null ? "{}" : appData;
        String producerId = listener.onProduce(this, kind, rtpParameters, data);
        Producer producer = new Producer(producerListener, producerId, kind, track, rtpParameters, data);
        producers.add(producer);
        return producer;
    }

    private long ssrc() {
        return random.nextInt(Integer.MAX_VALUE) + 1L;
    }

    @Override
    void onClose() {
        for (Producer producer : producers) producer.transportClosed();
        producers.clear();
    }
}
