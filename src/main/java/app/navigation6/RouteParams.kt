/*
 * Wraps a route payload in a Parcelable so it can travel inside Intents. RouteParams writes its
 * parcel form by hand as the single nested RouteData, and the sealed RouteData's URL case is
 * generated by Parcelize.
 */
package app.navigation6

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

class RouteParams(val data: RouteData) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(data, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RouteParams> {
            override fun createFromParcel(parcel: Parcel): RouteParams {
                // Reading uses this class's loader so the nested Parcelize type resolves. Since
                // data is non-null when written, the non-null assertion holds for parcels written
                // by writeToParcel.
                return RouteParams(parcel.readParcelable<RouteData>(RouteParams::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<RouteParams?> {
                return arrayOfNulls(size)
            }
        }
    }

    sealed interface RouteData : Parcelable {
        @Parcelize
        class UrlData(val url: String) : RouteData
    }
}
