package settings

import android.content.Context
import android.provider.Settings.Secure

/** The device's settings that SharedModule hands out: its string is the device's Android id. */
class Settings private constructor(private val context: Context) {
    fun getString(): String = Secure.getString(context.contentResolver, Secure.ANDROID_ID).orEmpty()

    companion object {
        fun getInstance(context: Context): Settings = Settings(context.applicationContext)
    }
}
