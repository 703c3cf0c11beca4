/*
 * Maps a grade record from JSON under kotlinx.serialization or Gson, which share one key per
 * field, and makes it Parcelable. GradesCreator reads values back in exactly the order
 * writeToParcel wrote them, so adding or reordering a field means changing both together.
 */
package app.certificate

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class GradeResponse(
    @SerialName("id")
    @SerializedName("id")
    private val gradeId: Int = 0,
    @SerialName("year_name")
    @SerializedName("year_name")
    val yearName: String? = null,
    @SerialName("year_name_l2")
    @SerializedName("year_name_l2")
    private val yearNameL2: String? = null,
    @SerialName("year_code")
    @SerializedName("year_code")
    private val yearCode: String? = null,
    @SerialName("slug")
    @SerializedName("slug")
    private val slug: String? = null,
    @SerialName("syllabus_id")
    @SerializedName("syllabus_id")
    private val syllabusId: Int? = null,
    @SerialName("status")
    @SerializedName("status")
    private val status: String? = null,
) : Parcelable {

    /**
     * Public read-only view of the private gradeId, which is 0 when the JSON key is absent.
     */
    val id: Int
        get() = gradeId

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(gradeId)
        dest.writeString(yearName)
        dest.writeString(yearNameL2)
        dest.writeString(yearCode)
        dest.writeString(slug)
        // A presence flag precedes the nullable syllabus id
        if (syllabusId == null) {
            // For example, a null syllabusId writes only 0, while a syllabusId of 7 writes 1 and
            // then 7.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(syllabusId)
        }
        dest.writeString(status)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<GradeResponse> = GradesCreator()
    }

    class GradesCreator : Parcelable.Creator<GradeResponse> {

        /**
         * Kotlin evaluates these arguments left to right, so each read matches its write, and the
         * inline if reads a second int only when the flag is non-zero.
         */
        override fun createFromParcel(parcel: Parcel) = GradeResponse(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
        )

        override fun newArray(size: Int) = arrayOfNulls<GradeResponse>(size)
    }
}
