/*
 * ClassInfo carries a class's display data, a chosen Tab, an optional certificate and two flags
 * across an Android Parcel. writeToParcel writes the fields in a fixed order, and
 * ParcelCreator.createFromParcel reads them back in exactly that order, so both must change
 * together. Booleans travel as 1 or 0 ints, and the Tab travels as its constant name.
 */
package app.classes

import android.os.Parcel
import android.os.Parcelable
import app.filter.ClassCertificate
import kotlinx.parcelize.parcelableCreator

class ClassInfo(
    val slug: String = "",
    val className: String = "",
    private val isPremium: Int = 1,
    val classImageUrl: String = "",
    val classDescription: String = "",
    val color1: String = "",
    val color2: String = "",
    val hasJoin: Boolean = false,
    val tab: Tab = Tab.LIVE,
    private val certificate: ClassCertificate? = null,
    val isBackToMyClass: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.slug)
        dest.writeString(this.className)
        dest.writeInt(this.isPremium)
        dest.writeString(this.classImageUrl)
        dest.writeString(this.classDescription)
        dest.writeString(this.color1)
        dest.writeString(this.color2)
        dest.writeInt(if (this.hasJoin) 1 else 0)
        // On read, Tab.valueOf throws if the written name matches no Tab constant.
        dest.writeString(this.tab.name)
        // The 0 or 1 marker tells the reader whether certificate data follows; the reader creates
        // a ClassCertificate only when it reads a marker other than 0.
        if (certificate == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            certificate.writeToParcel(dest, flags)
        }
        dest.writeInt(if (this.isBackToMyClass) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClassInfo> = ParcelCreator()
    }

    class ParcelCreator: Parcelable.Creator<ClassInfo> {

        override fun createFromParcel(parcel: Parcel): ClassInfo {
            // The readString()!! calls throw on a null string, which the writer does not produce
            // because every String field is non-null.
            return ClassInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                Tab.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else parcelableCreator<ClassCertificate>().createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ClassInfo?> {
            return arrayOfNulls(size)
        }
    }
}
