package web

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The address an in-app web page (MainWebActivity) opens, passed in its intent. */
@Parcelize
data class WebPageUrl(val url: String) : Parcelable
