package app.model.list

import android.os.Parcel
import android.os.Parcelable

/**
 * Parameters for [QuizListPresenter].
 */
class QuizListArgs(
    val date: String,
    val title: String? = null
): Parcelable {
    override fun describeContents(): Int  = 0

    /**
     * Writes [QuizListArgs] to a [Parcel]. Read back by [ArgsCreator.createFromParcel].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Write order must match createFromParcel: date first, then title.
        dest.writeString(date)
        dest.writeString(title)
    }

    /**
     * Generates instances of [QuizListArgs] from a [Parcel].
     */
    class ArgsCreator : Parcelable.Creator<QuizListArgs> {
        /**
         * date is always written non-null, so the assertion holds for parcels from writeToParcel;
         * title may read back null.
         */
        override fun createFromParcel(parcel: Parcel) = QuizListArgs(parcel.readString()!!, parcel.readString())
        override fun newArray(size: Int): Array<QuizListArgs?> = arrayOfNulls(size)
    }

    /**
     * Creator required by [Parcelable].
     */
    companion object {
        @JvmField
        final val CREATOR: Parcelable.Creator<QuizListArgs> = ArgsCreator()
    }
}
