/*
 * Wraps an optional CertificateItem so it can travel in a Parcel, writing a presence flag ahead of
 * the item that the nested creator reads back first.
 */
package app.quiz.args

import android.os.Parcel
import android.os.Parcelable
import app.certificate.CertificateItem

class CertificateArgs constructor(
    val certificateItem: CertificateItem?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Flag 0 means null and nothing else is written; flag 1 is followed by the item's fields,
        // which are read back in the same order.
        if (certificateItem == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            certificateItem.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CertificateArgs> =
            CertificateArgsCreator()
    }

    class CertificateArgsCreator : Parcelable.Creator<CertificateArgs> {
        override fun createFromParcel(parcel: Parcel): CertificateArgs {
            return CertificateArgs(
                if (parcel.readInt() == 0) null
                else CertificateItem.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CertificateArgs?> {
            return arrayOfNulls(size)
        }
    }
}
