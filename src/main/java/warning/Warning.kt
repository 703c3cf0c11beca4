/*
 * Parcelable warning record, flattened to three strings: id, message and severity name.
 */
package warning

import android.os.Parcel
import android.os.Parcelable

/**
 * A warning with an identifier, a message and a [Severity].
 */
data class Warning (
        val id: String,
        val message: String,
        val severity: Severity
) : Parcelable{
    enum class Severity{
        LOW,
        MEDIUM,
        HIGH
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(message)
        parcel.writeString(severity.name)
    }

    override fun describeContents(): Int {
        // The parcel holds no file descriptors, so no content flags are set.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Warning> {
        override fun createFromParcel(parcel: Parcel): Warning {
            // Reads in the same order writeToParcel writes; the severity name maps back through
            // valueOf, which throws if it matches no constant.
            return Warning(parcel.readString()!!, parcel.readString()!!, Severity.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<Warning?> {
            return arrayOfNulls(size)
        }
    }
}
