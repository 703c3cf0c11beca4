/*
 * Describes an image to show, either as a drawable resource id or as a URL string, each with an
 * integer size, and lets either form travel through an Android Parcel. Each subclass writes its
 * own fields and rebuilds itself through its CREATOR, which reads them back in the same order.
 */
package com.prirevel.app.model.common

import android.os.Parcel
import android.os.Parcelable

sealed class ImageParam(open val size: Int) :Parcelable {
    class ResDrawable(val drawableRes: Int, override val size: Int) : ImageParam(size) {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Written as drawableRes then size; createFromParcel reads two ints in this exact
            // order, so reordering either side swaps the values.
            out.writeInt(drawableRes)
            out.writeInt(size)
        }

        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that Android looks
         * up when unparceling.
         */
        companion object CREATOR : Parcelable.Creator<ResDrawable> {
            override fun createFromParcel(parcel: Parcel): ResDrawable {
                return ResDrawable(parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<ResDrawable?> {
                return arrayOfNulls(size)
            }
        }
    }

    class UrlDrawable(val url: String, override val size: Int) : ImageParam(size) {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(url)
            out.writeInt(size)
        }

        companion object CREATOR : Parcelable.Creator<UrlDrawable> {
            override fun createFromParcel(parcel: Parcel): UrlDrawable {
                // The !! throws on a null string; url is a non-null String, so writeToParcel never
                // writes null here.
                return UrlDrawable(parcel.readString()!!, parcel.readInt())
            }

            override fun newArray(size: Int): Array<UrlDrawable?> {
                return arrayOfNulls(size)
            }
        }
    }
}
