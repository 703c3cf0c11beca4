/*
 * Holds the result screen's observable state, each field starting empty or null until the
 * presenter posts values, plus the QuizChange entry type that ChangesItem carries.
 */
package app.quiz.result

import android.os.Parcel
import android.os.Parcelable
import com.prirevel.app.core.architecture.BaseViewModel
import com.prirevel.app.model.badge.BadgeModel
import app.util2.RefreshableLiveData

class QuizResultViewModel : BaseViewModel() {

    private val changes = RefreshableLiveData<List<QuizChange>>(emptyList())
    val badge = RefreshableLiveData<BadgeModel?>(null)
    private val title = RefreshableLiveData("")
    private val subtitle = RefreshableLiveData("")
    val closeCta = RefreshableLiveData<String>("")
    /**
     * null means no next-action button text was supplied.
     */
    val cta = RefreshableLiveData<String?>(null)
    val items = RefreshableLiveData<List<ResultItem>>(emptyList())

    /**
     * Pairs two ints that are parcelled as icon then change and read back in that order;
     * ChangesItem writes these inline and reads them through this CREATOR.
     */
    class QuizChange(val icon: Int, val change: Int) : Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(icon)
            dest.writeInt(change)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<QuizChange> {
                override fun createFromParcel(source: Parcel) =
                    QuizChange(source.readInt(), source.readInt())

                override fun newArray(size: Int) = arrayOfNulls<QuizChange>(size)
            }
        }
    }
}
