/*
 * Passes one Parcelable argument between screens under the extra key "PARAM": senders store it on
 * an Intent or a Fragment's arguments, and receivers read it directly or through lazy delegates
 * that read it on first access. Also opens a URL, with an in-app web screen as fallback.
 */
package app.util2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.prirevel.app.core.architecture.CoreActivity
import com.prirevel.app.core.architecture.base.BaseActivity
import com.prirevel.app.ui.web.MainWebActivity
import web.WebPageUrl

//////////////////////////////
// Receive param
//////////////////////////////

fun <T : Parcelable> BaseActivity<*>.activityParamProvider(): Lazy<T> =
  lazy {
    // The read happens on first access and the lazy keeps that value, so later changes to the
    // intent are not seen.
    readActivityParam(
      this
    )
  }

/**
 * caching of param is taken care by lazy delegation, so this doesn't cache th param itself
 */
private fun <T : Parcelable> readActivityParam(activity: BaseActivity<*>): T =
  activity.getActivityParam()

fun <T : Parcelable> Fragment.fragmentParamProvider(): Lazy<T> =
    lazy {
        readFragmentParam(
            this
        )
    }

@Suppress("UNCHECKED_CAST")
private fun <T : Parcelable> readFragmentParam(activity: Fragment): T =
    activity.getFragmentParam()

/**
 * The !! throws a NullPointerException if the intent is null or has no "PARAM" extra; the
 * CoreActivity and Intent variants return null instead.
 */
fun <T : Parcelable> BaseActivity<*>.getActivityParam() = this.intent?.getParcelableExtra<T>("PARAM")!!

fun <T : Parcelable> Fragment.getFragmentParam() = this.arguments?.getParcelable<T>("PARAM")!!

fun <T : Parcelable> CoreActivity<*, *>.getCoreActivityParam() = this.intent?.getParcelableExtra<T>("PARAM")

fun <T : Parcelable> Intent.getIntentParam() = this.getParcelableExtra<T>("PARAM")


fun openUrl(context: Context, url: String) {
    try {
        val implicitIntent = Intent(Intent.ACTION_VIEW)
        implicitIntent.data = Uri.parse(url)
        context.startActivity(implicitIntent)
    } catch (e: Exception) {
        // If no app handles ACTION_VIEW for the URL, startActivity throws and the URL opens in
        // MainWebActivity.
        val intent = MainWebActivity.createIntent(context, WebPageUrl(url))
        context.startActivity(intent)
    }
}


fun <T : Parcelable> CoreActivity<*, *>.coreActivityParamProvider(): Lazy<T?> =
    lazy {
        readCoreActivityParam(
            this
        )
    }

/**
 * caching of param is taken care by lazy delegation, so this doesn't cache th param itself
 */
private fun <T : Parcelable> readCoreActivityParam(activity: CoreActivity<*, *>): T? =
    activity.getCoreActivityParam()


//////////////////////////////
// Send param
//////////////////////////////

fun <T : Parcelable> Intent.putIntentParam(param: T) {
    this.putExtra("PARAM", param)
}

fun <T : Parcelable> Fragment.putFragmentParam(param: T) {
    // Arguments are created only when absent, so values already set are kept.
    if (this.arguments == null) this.arguments = Bundle()
    this.arguments?.putParcelable("PARAM", param)
}
