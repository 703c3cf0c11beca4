/*
 * Describes an image either by a URL string or by a drawable resource id, each with an optional
 * size, and lets either form travel in an Android Parcel. Each subclass writes its main value,
 * then a 0 or 1 flag, then the size only when the flag is 1. Its creator reads them back in the
 * same order.
 */
package platform.model

import android.os.Parcel
import android.os.Parcelable

sealed class ImageSource(open val size: Int?) : Parcelable {
    class UrlImage(val url: String, override val size: Int? = null) : ImageSource(size), Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
            // A leading flag tells whether a size value follows
            if (size == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        class UrlImageCreator : Parcelable.Creator<UrlImage> {

            override fun createFromParcel(parcel: Parcel): UrlImage {
                // Arguments are evaluated left to right, so the url, the flag and then the size
                // are read in the order writeToParcel wrote them. A size of 48 reads back as 1
                // then 48, and a null size as a single 0.
                return UrlImage(
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<UrlImage?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR = UrlImageCreator()
        }
    }
    class DrawableImage(val drawableRes: Int, override val size: Int? = null) : ImageSource(size), Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(drawableRes)
            // A leading flag tells whether a size value follows
            if (size == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        class DrawableImageCreator : Parcelable.Creator<DrawableImage> {

            override fun createFromParcel(parcel: Parcel): DrawableImage {
                // Same layout as UrlImage, with an int resource id in place of the url string.
                return DrawableImage(
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<DrawableImage?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR = DrawableImageCreator()
        }
    }
}
