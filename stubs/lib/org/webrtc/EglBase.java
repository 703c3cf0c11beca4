/*
 * Stand-in for org.webrtc.EglBase (served WebRTC library, native; see MediaStreamTrack): the
 * shared rendering context handed to codecs and capture threads; released once.
 */
package org.webrtc;

public class EglBase {
    public interface Context {
        long getNativeEglContext();
    }

    private boolean released;
    private final Context context = () -> {
        if (released) throw new IllegalStateException("EglBase released");
        return System.identityHashCode(this);
    };

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    public void release() {
        released = true;
    }
}
