/*
 * Parcelable payload for the confirmation dialog, carrying its texts, an optional image, text
 * gravity and a destructive flag. writeToParcel and ParamCreator must read and write the fields in
 * the same order.
 */
package app.confirm

import android.os.Parcel
import android.os.Parcelable
import android.view.Gravity
import com.prirevel.app.model.common.ImageParam

class ConfirmParams(
    val title: String = "",
    val content: String,
    val primaryActionText: String = "",
    val secondaryActionText: String = "",
    val imageParam: ImageParam? = null,
    val gravity: Int = Gravity.LEFT,
    val isDestructive: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(content)
        dest.writeString(primaryActionText)
        dest.writeString(secondaryActionText)
        // May be null; readParcelable restores it with this class's loader.
        dest.writeParcelable(imageParam, flags)
        dest.writeInt(gravity)
        // The Boolean is stored as 1 or 0 and read back as true for any non-zero value.
        dest.writeInt(if (isDestructive) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfirmParams> = ParamCreator()
    }

    class ParamCreator : Parcelable.Creator<ConfirmParams> {
        /**
         * The !! reads assume the four strings were written as non-null, which writeToParcel does
         * because the fields are non-null Strings.
         */
        override fun createFromParcel(parcel: Parcel): ConfirmParams = ConfirmParams(
            title = parcel.readString()!!,
            content = parcel.readString()!!,
            primaryActionText = parcel.readString()!!,
            secondaryActionText = parcel.readString()!!,
            imageParam = parcel.readParcelable(ConfirmParams::class.java.classLoader),
            gravity = parcel.readInt(),
            isDestructive = parcel.readInt() != 0
        )
        override fun newArray(size: Int): Array<ConfirmParams?> = arrayOfNulls(size)
    }
}
