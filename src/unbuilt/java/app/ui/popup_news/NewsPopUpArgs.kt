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
     * Only the model is written. createFromParcel reads it back through NewsModel.CREATOR, so both
     * sides keep the same field order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        data.writeToParcel(dest, flags)
    }

    class ArgsCreator : Parcelable.Creator<NewsPopUpArgs> {
        override fun createFromParcel(parcel: Parcel): NewsPopUpArgs {
            return NewsPopUpArgs(NewsModel.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<NewsPopUpArgs?> {
            return arrayOfNulls(size)
        }

    }
}
