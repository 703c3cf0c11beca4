/*
 * Stand-in for org.webrtc.Logging (served WebRTC library; see MediaStreamTrack): its severities.
 */
package org.webrtc;

public class Logging {
    public enum Severity { LS_VERBOSE, LS_INFO, LS_WARNING, LS_ERROR, LS_NONE }
}
