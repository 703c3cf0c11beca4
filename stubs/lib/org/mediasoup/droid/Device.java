/*
 * Stand-in for org.mediasoup.droid.Device (served client: see MediasoupException): loads the
 * router's RTP capabilities (JSON), tells which kinds it can send, and makes the transports.
 */
package org.mediasoup.droid;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the router's codec list from load; canProduce and both transport factories need load first
 * and fail after dispose.
 */
public class Device {
    private final PeerConnectionFactory peerConnectionFactory;
    private final List<JSONObject> codecs = new ArrayList<>();
    private boolean loaded;
    private boolean disposed;

    public Device(PeerConnectionFactory peerConnectionFactory) {
        if (!MediasoupClient.isInitialized()) {
            throw new IllegalStateException("MediasoupClient.initialize was not called");
        }
        this.peerConnectionFactory = peerConnectionFactory;
    }

    public void load(String routerRtpCapabilities) throws MediasoupException {
        if (loaded) throw new MediasoupException("already loaded");
        try {
            JSONArray list = new JSONObject(routerRtpCapabilities).getJSONArray("codecs");
            for (int i = 0; i < list.length(); i++) {
                codecs.add(list.getJSONObject(i));
            }
        } catch (JSONException e) {
            codecs.clear();
            throw new MediasoupException("invalid routerRtpCapabilities: " + e.getMessage());
        }
        loaded = true;
        MediasoupClient.log(android.util.Log.DEBUG, "device loaded, " + codecs.size() + " codecs");
    }

    public boolean isLoaded() {
        return loaded;
    }

    private void checkLoaded() throws MediasoupException {
        if (disposed) throw new MediasoupException("device disposed");
        if (!loaded) throw new MediasoupException("not loaded");
    }

    public boolean canProduce(String kind) throws MediasoupException {
        checkLoaded();
        if (!"audio".equals(kind) && !"video".equals(kind)) {
            throw new MediasoupException("invalid kind");
        }
        // Only the router's list decides here, unlike the real client, which matches it against
        // the codecs the device itself supports.
        return !codecsOf(kind).isEmpty();
    }

    /** The router's codecs of one kind, retransmission codecs left out. */
    List<JSONObject> codecsOf(String kind) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject codec : codecs) {
            if (kind.equals(codec.optString("kind")) && !codec.optString("mimeType").endsWith("/rtx")) {
                result.add(codec);
            }
        }
        return result;
    }

    public SendTransport createSendTransport(SendTransport.Listener listener, String id, String iceParameters,
                                             String iceCandidates, String dtlsParameters, String sctpParameters,
                                             PeerConnection.RTCConfiguration configuration) throws MediasoupException {
        checkLoaded();
        // This stub ignores sctpParameters here and in createRecvTransport, while the real client
        // uses it to enable data channels on the transport.
        return new SendTransport(this, listener, id, iceParameters, iceCandidates, dtlsParameters, configuration);
    }

    public RecvTransport createRecvTransport(RecvTransport.Listener listener, String id, String iceParameters,
                                             String iceCandidates, String dtlsParameters, String sctpParameters,
                                             PeerConnection.RTCConfiguration configuration) throws MediasoupException {
        checkLoaded();
        return new RecvTransport(this, listener, id, iceParameters, iceCandidates, dtlsParameters, configuration);
    }

    public void dispose() {
        disposed = true;
        codecs.clear();
        loaded = false;
    }
}
