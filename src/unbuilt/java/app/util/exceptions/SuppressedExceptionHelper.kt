package app.util.exceptions

import bl.a_2

/**
 * A [a_2] implementation which passes calls through to [Throwable.addSuppressed]
 * when the SDK version is unknown or at least 19, and falls back to the base
 * implementation otherwise.
 */
open class SuppressedExceptionHelper : a_2() {

    override fun a(cause: Throwable, exception: Throwable) {
        if (isAtLeastSdk(19))
            cause.addSuppressed(exception)
        else
            super.a(cause, exception)
    }

    /**
     * An unknown SDK counts as new enough, so addSuppressed is used whenever the version can't be
     * read.
     */
    private fun isAtLeastSdk(version: Int): Boolean {
        val sdkVersion = BuildVersion.sdkVersion
        if (sdkVersion != null) {
            return sdkVersion >= version
        }

        return true
    }

    private object BuildVersion {

        @JvmField
        val sdkVersion: Int? = run {
            var sdkVersion: Int? = null
            try {
                // Read by reflection so this works where android.os.Build is absent; any failure
                // leaves the version null.
                val buildClazz = Class.forName("android.os.Build\$VERSION")
                val field = buildClazz.getField("SDK_INT")
                val o = field.get(null)
                if (o is Int) {
                    sdkVersion = o
                }
            } catch (e: Throwable) {
                // if anything goes wrong, we can't determine the version.
            }
            // Zero or negative values are treated as unknown.
            if (sdkVersion == null || sdkVersion <= 0) {
                sdkVersion = null
            }
            sdkVersion
        }
    }
}
