/*
 * Parcelable bundle of the exam, the text-field input type and the quiz question handed to the
 * answer fragment. writeToParcel writes the three parts in a fixed order: exam, enum name,
 * question. ParamCreator reads them back in that same order, so both must change together.
 */
package dalririx

import android.os.Parcel
import android.os.Parcelable
import app.quiz.model2.QuizQuestion
import com.prirevel.app.core.ui.widget.text_field.TextFieldType
import com.prirevel.app.model.TakeExam
import kotlinx.parcelize.parcelableCreator

class DalriRixParam(
    val takeExam: TakeExam,
    val inputType: TextFieldType,
    val question: QuizQuestion
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        takeExam.writeToParcel(dest, flags)
        dest.writeString(inputType.name)
        question.writeToParcel(dest, flags)
    }

    class ParamCreator : Parcelable.Creator<DalriRixParam> {
        override fun createFromParcel(parcel: Parcel): DalriRixParam {
            return DalriRixParam(
                parcelableCreator<TakeExam>().createFromParcel(parcel),
                TextFieldType.valueOf(parcel.readString()!!),
                QuizQuestion.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DalriRixParam?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DalriRixParam> = ParamCreator()
    }
}
