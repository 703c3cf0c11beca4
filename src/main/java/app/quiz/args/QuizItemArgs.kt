/*
 * Parcels a required id together with a required CertificateItem, writing the id string first and
 * the item's fields after it.
 */
package app.quiz.args

import android.os.Parcel
import android.os.Parcelable
import app.certificate.CertificateItem

class QuizItemArgs(
    val id: String,
    val item: CertificateItem
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        item.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuizItemArgs> = QuizItemArgsCreator()
    }

    class QuizItemArgsCreator : Parcelable.Creator<QuizItemArgs> {
        override fun createFromParcel(parcel: Parcel): QuizItemArgs = parcel.run {
            // Reading follows the write order; a null id string fails with a NullPointerException
            // at the non-null assertion.
            QuizItemArgs(readString()!!, CertificateItem.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<QuizItemArgs?> {
            return arrayOfNulls(size)
        }
    }
}
