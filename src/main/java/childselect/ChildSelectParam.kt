/*
 * Carries the dialog's input as a Parcelable: the preview class data, the label shown as the
 * title, and the class slug used to fetch children and join. The order of writes in writeToParcel
 * must match the order of reads in ParamCreator.
 */
package childselect

import android.os.Parcel
import android.os.Parcelable
import com.prirevel.app.online_class.preview_class.PreviewClassData

class ChildSelectParam(
    val previewClassData: PreviewClassData,
    val label: String,
    val classSlug: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // PreviewClassData goes first because createFromParcel reads it first, followed by label
        // and then classSlug.
        previewClassData.writeToParcel(dest, flags)
        dest.writeString(label)
        dest.writeString(classSlug)
    }

    class ParamCreator : Parcelable.Creator<ChildSelectParam> {
        override fun createFromParcel(parcel: Parcel): ChildSelectParam {
            return ChildSelectParam(
                previewClassData = PreviewClassData.CREATOR.createFromParcel(parcel),
                label = parcel.readString()!!,
                classSlug = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ChildSelectParam?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChildSelectParam> = ParamCreator()
    }

}
