package app.ui.popup_news

import android.os.Parcel
import android.os.Parcelable

import com.prirevel.app.model.quiz.news.NewsModel

class NewsPopUpArgs(val data: NewsModel) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NewsPopUpArgs> = ArgsCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the model is written, as a Parcelable. createFromParcel reads it back with
     * readParcelable, so both sides keep the same layout.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(data, flags)
    }

    class ArgsCreator : Parcelable.Creator<NewsPopUpArgs> {
        override fun createFromParcel(parcel: Parcel): NewsPopUpArgs {
            return NewsPopUpArgs(parcel.readParcelable(NewsModel::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<NewsPopUpArgs?> {
            return arrayOfNulls(size)
        }

    }
}
