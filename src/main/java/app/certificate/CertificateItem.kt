/*
 * Carries one certificate and its issuer's profile so it can be passed between Android components
 * in a Parcel. writeToParcel writes the fields in a fixed order, and the Parcel constructor reads
 * them back in that same order. The nested Issuer is written inline. Adding or reordering a field
 * means changing the writer and the reader together, or every later field reads the wrong data.
 */
package app.certificate

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class CertificateItem(
    val id: String,
    val title: String,
    val issuer: String?,
    val dateIssued: Date?,
    val category: String?,
    val certificateUrl: String?,
    val previewUrl: String,
    val issuerProfile: Issuer,
    val isEditable: Boolean = false,
    val categoryId: Int? = null,
    val isObtained: Boolean = true,
) : Parcelable {

    data class Issuer(
        val fullName: String,
        val year: String,
        val profileImage: String,
    ) : Parcelable {
        /**
         * Reads the three strings in the order writeToParcel writes them. A null read here throws,
         * but the non-null fields never write one.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(fullName)
            dest.writeString(year)
            dest.writeString(profileImage)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Issuer> = object : Parcelable.Creator<Issuer> {
                override fun createFromParcel(parcel: Parcel): Issuer = Issuer(parcel)
                override fun newArray(size: Int): Array<Issuer?> = arrayOfNulls(size)
            }
        }
    }

    // -------- Parcelable --------

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readSerializable() as Date?,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        Issuer.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt() != 0,
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(issuer)
        dest.writeSerializable(dateIssued)
        dest.writeString(category)
        dest.writeString(certificateUrl)
        dest.writeString(previewUrl)
        // Written inline with no null marker, so the reader calls Issuer.CREATOR at exactly this
        // position.
        issuerProfile.writeToParcel(dest, flags)
        // Booleans go out as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (isEditable) 1 else 0)
        // A null categoryId is written as a single 0 marker; otherwise marker 1 followed by the value.
        if (categoryId == null) {
            dest.writeInt(0)
        } else {
            // For a categoryId of 7 the parcel holds 1 then 7, so the reader sees the 1 and reads
            // 7.
            dest.writeInt(1)
            dest.writeInt(categoryId)
        }
        dest.writeInt(if (isObtained) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CertificateItem> =
            object : Parcelable.Creator<CertificateItem> {
                override fun createFromParcel(parcel: Parcel): CertificateItem = CertificateItem(parcel)
                override fun newArray(size: Int): Array<CertificateItem?> = arrayOfNulls(size)
            }
    }
}
