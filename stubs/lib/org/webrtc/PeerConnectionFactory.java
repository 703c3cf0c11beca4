/*
 * Stand-in for org.webrtc.PeerConnectionFactory (served WebRTC library, whose native library does
 * not load under Robolectric; see MediaStreamTrack): initialised once per process, then builds
 * the sources and tracks of the local media; disposing it ends the tracks it made.
 */
package org.webrtc;

import android.content.Context;

import org.webrtc.audio.AudioDeviceModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the initialisation options once per process, then builds local audio and video sources
 * and tracks and keeps them in lists, so that dispose can end every live track and release the
 * audio device module; after dispose, each create call throws.
 */
public class PeerConnectionFactory {
    private static InitializationOptions initialized;

    public static class Options {
        public int networkIgnoreMask;
        public boolean disableEncryption;
    }

    public static class InitializationOptions {
        final Context applicationContext;
        final String nativeLibraryName;

        private InitializationOptions(Context applicationContext, String nativeLibraryName) {
            this.applicationContext = applicationContext;
            this.nativeLibraryName = nativeLibraryName;
        }

        public static Builder builder(Context applicationContext) {
            return new Builder(applicationContext);
        }

        public static class Builder {
            private final Context applicationContext;
            private String nativeLibraryName = "jingle_peerconnection_so";

            Builder(Context applicationContext) {
                this.applicationContext = applicationContext;
            }

            public Builder setNativeLibraryName(String nativeLibraryName) {
                this.nativeLibraryName = nativeLibraryName;
                return this;
            }

            public InitializationOptions createInitializationOptions() {
                return new InitializationOptions(applicationContext, nativeLibraryName);
            }
        }
    }

    /**
     * In this stub the options are only stored, so that the factory builder's check can pass; the
     * library's initialize also loads its native library and sets up native code.
     */
    public static void initialize(InitializationOptions options) {
        initialized = options;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Options options;
        private AudioDeviceModule audioDeviceModule;
        private VideoEncoderFactory videoEncoderFactory;
        private VideoDecoderFactory videoDecoderFactory;

        public Builder setOptions(Options options) {
            this.options = options;
            return this;
        }

        public Builder setAudioDeviceModule(AudioDeviceModule audioDeviceModule) {
            this.audioDeviceModule = audioDeviceModule;
            return this;
        }

        public Builder setVideoEncoderFactory(VideoEncoderFactory videoEncoderFactory) {
            this.videoEncoderFactory = videoEncoderFactory;
            return this;
        }

        public Builder setVideoDecoderFactory(VideoDecoderFactory videoDecoderFactory) {
            this.videoDecoderFactory = videoDecoderFactory;
            return this;
        }

        /**
         * Of the values given to the builder, only the audio device module reaches the factory;
         * the options and the encoder and decoder factories are dropped, while the library passes
         * them to the native factory.
         */
        public PeerConnectionFactory createPeerConnectionFactory() {
            if (initialized == null) {
                throw new IllegalStateException("PeerConnectionFactory.initialize was not called before creating a PeerConnectionFactory.");
            }
            return new PeerConnectionFactory(audioDeviceModule);
        }
    }

    private final AudioDeviceModule audioDeviceModule;
    private final List<MediaStreamTrack> tracks = new ArrayList<>();
    private final List<MediaSource> sources = new ArrayList<>();
    private boolean disposed;

    private PeerConnectionFactory(AudioDeviceModule audioDeviceModule) {
        this.audioDeviceModule = audioDeviceModule;
    }

    private void checkPeerConnectionFactoryExists() {
        if (disposed) {
            throw new IllegalStateException("PeerConnectionFactory has been disposed.");
        }
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        checkPeerConnectionFactoryExists();
        AudioSource source = new AudioSource(constraints);
        sources.add(source);
        return source;
    }

    /**
     * The source argument is ignored in this stub, so the track is bound to no source; the library
     * ties the track to that source.
     */
    public AudioTrack createAudioTrack(String id, AudioSource source) {
        checkPeerConnectionFactoryExists();
        AudioTrack track = new AudioTrack(id);
        tracks.add(track);
        return track;
    }

    public VideoSource createVideoSource(boolean isScreencast) {
        checkPeerConnectionFactoryExists();
        VideoSource source = new VideoSource(isScreencast);
        sources.add(source);
        return source;
    }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        checkPeerConnectionFactoryExists();
        VideoTrack track = new VideoTrack(id, source);
        tracks.add(track);
        return track;
    }

    public void dispose() {
        for (MediaStreamTrack track : tracks) {
            if (track.state() == MediaStreamTrack.State.LIVE) track.dispose();
        }
        tracks.clear();
        sources.clear();
        if (audioDeviceModule != null) audioDeviceModule.release();
        disposed = true;
    }
}
