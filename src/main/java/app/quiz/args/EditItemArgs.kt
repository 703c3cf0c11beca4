/*
 * Parcels an optional CertificateItem for editing, using the same layout as certificate arguments:
 * an int presence flag, then the item only when present.
 */
package app.quiz.args

import android.os.Parcel
import android.os.Parcelable
import app.certificate.CertificateItem

class EditItemArgs(
    val editItem: CertificateItem? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (editItem == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            editItem.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditItemArgs> = EditItemArgsCreator()
    }

    class EditItemArgsCreator : Parcelable.Creator<EditItemArgs> {
        override fun createFromParcel(parcel: Parcel): EditItemArgs {
            // Reads the flag first; any nonzero value counts as present and passes the remaining
            // bytes to CertificateItem's creator.
            return EditItemArgs(
                if (parcel.readInt() == 0) null else CertificateItem.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<EditItemArgs?> {
            return arrayOfNulls(size)
        }
    }
}
