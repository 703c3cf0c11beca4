/*
 * Packs a class view type and an optional child id into a Parcel, and rebuilds it through the
 * nested creator exposed as CREATOR.
 */
package onlineclass

import android.os.Parcel
import android.os.Parcelable

data class OnlineClassActivityParam(
    val viewOnlineClassType: OnlineClassType = OnlineClassType.MY_CLASS,
    val childId: Int? = null
) : Parcelable {

    override fun describeContents() = 0

    // A leading 1 marks a present childId; a null childId is written as a single 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(viewOnlineClassType.name)
        childId?.let {
            writeInt(1)
        }
        writeInt(childId ?: 0)
    }

    class OnlineClassActivityParamCreator : Parcelable.Creator<OnlineClassActivityParam> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Reads must mirror writeToParcel: the type name, then the marker, then the id only
            // after a nonzero marker. For example, CHILD_CLASS, 1, 42 gives childId 42.
            OnlineClassActivityParam(
                OnlineClassType.valueOf(readString()!!),
                if (readInt() == 0) null else readInt()
            )
        }

        override fun newArray(size: Int): Array<OnlineClassActivityParam?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which is where Android looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OnlineClassActivityParam> = OnlineClassActivityParamCreator()
    }
}
