/*
 * Stand-in for org.mediasoup.droid.MediasoupClient (served client: see MediasoupException): the
 * one-time set-up of the client, with its log handler and the WebRTC logging severity. A Device
 * can be made only after it.
 */
package org.mediasoup.droid;

import android.content.Context;
import android.util.Log;

import org.webrtc.Logging;

public class MediasoupClient {
    private static Context appContext;
    private static LogHandler logHandler;
    private static Logging.Severity severity = Logging.Severity.LS_NONE;

    public static void initialize(Context context, LogHandler handler, boolean enableTracer,
                                  String fieldTrials, Logging.Severity loggingSeverity, String nativeLibraryName) {
        appContext = context.getApplicationContext();
        logHandler = handler;
        severity = loggingSeverity;
        log(Log.INFO, "initialized, version " + version());
    }

    public static String version() {
        return "3.4.0";
    }

    static boolean isInitialized() {
        return appContext != null;
    }

    static void log(int priority, String message) {
        if (logHandler != null && severity != Logging.Severity.LS_NONE) {
            logHandler.log(priority, "mediasoupclient", null, message);
        }
    }
}
