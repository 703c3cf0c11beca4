/*
 * Stand-in for org.webrtc.RtpParameters (served WebRTC library; see MediaStreamTrack): the
 * simulcast encodings a producer may be asked to send.
 */
package org.webrtc;

public class RtpParameters {
    public static class Encoding {
        public String rid;
        public boolean active = true;
        public Integer maxBitrateBps;
        public Double scaleResolutionDownBy;

        public Encoding(String rid, boolean active, Double scaleResolutionDownBy) {
            this.rid = rid;
            this.active = active;
            this.scaleResolutionDownBy = scaleResolutionDownBy;
        }
    }
}
