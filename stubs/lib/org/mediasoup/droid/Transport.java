/*
 * Stand-in for org.mediasoup.droid.Transport (served client: see MediasoupException): one
 * transport to the media server. The first produce or consume connects it: the listener gets the
 * local DTLS parameters to send to the server, then the state goes "connecting", "connected";
 * close ends its producers and consumers.
 */
package org.mediasoup.droid;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.PeerConnection;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * No ICE or DTLS runs: the remote parameters and configuration are only stored, the local
 * fingerprint hashes random bytes rather than a certificate, and the state moves from "connecting"
 * to "connected" as soon as onConnect returns, where the client waits for the real connection.
 */
public abstract class Transport {
    public interface Listener {
        void onConnect(Transport transport, String dtlsParameters);

        void onConnectionStateChange(Transport transport, String connectionState);
    }

    final Device device;
    private final Listener listener;
    private final String id;
    private final String remoteIceParameters;
    private final String remoteIceCandidates;
    private final String remoteDtlsParameters;
    private final PeerConnection.RTCConfiguration configuration;
    private String connectionState = "new";
    private boolean connected;
    private boolean closed;
    private int nextMid;

    Transport(Device device, Listener listener, String id, String iceParameters, String iceCandidates,
              String dtlsParameters, PeerConnection.RTCConfiguration configuration) {
        this.device = device;
        this.listener = listener;
        this.id = id;
        this.remoteIceParameters = iceParameters;
        this.remoteIceCandidates = iceCandidates;
        this.remoteDtlsParameters = dtlsParameters;
        this.configuration = configuration;
    }

    public String getId() {
        return id;
    }

    public String getConnectionState() {
        return connectionState;
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        if (closed) return;
        closed = true;
        onClose();
        setConnectionState("closed");
    }

    abstract void onClose();

    void checkOpen() throws MediasoupException {
        if (closed) throw new MediasoupException(getClass().getSimpleName() + " closed");
    }

    String nextMid() {
        return String.valueOf(nextMid++);
    }

    /** Connects on first use: DTLS parameters to the listener, which sends them to the server. */
    void connectIfNeeded() throws MediasoupException {
        if (connected) return;
        String dtls;
        try {
            JSONObject fingerprint = new JSONObject()
                    .put("algorithm", "sha-256")
                    .put("value", localFingerprint());
            dtls = new JSONObject()
                    .put("role", "client")
                    .put("fingerprints", new JSONArray().put(fingerprint))
                    .toString();
        } catch (JSONException e) {
            throw new MediasoupException(e.getMessage());
        }
        listener.onConnect(this, dtls);
        connected = true;
        setConnectionState("connecting");
        setConnectionState("connected");
    }

    private void setConnectionState(String state) {
        if (state.equals(connectionState)) return;
        connectionState = state;
        listener.onConnectionStateChange(this, state);
    }

    /** SHA-256 of a fresh random certificate stand-in, as colon-separated upper-case hex. */
    private static String localFingerprint() {
        byte[] certificate = new byte[64];
        new SecureRandom().nextBytes(certificate);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(certificate);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                if (sb.length() > 0) sb.append(':');
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
