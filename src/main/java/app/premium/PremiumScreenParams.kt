/*
 * Holds the options for the premium screen and writes them to a Parcel by hand. writeToParcel and
 * createFromParcel must write and read the same ints in the same order.
 */
package app.premium

import android.os.Parcel
import android.os.Parcelable

class PremiumScreenParams(
  val callFromMenuFragment: Boolean = false,
  val paddingTop: Int? = null,
  val shouldFinishActivityAfterEmptyPremium: Boolean = false,
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(if (this.callFromMenuFragment) 1 else 0)
    // The nullable padding is stored as a presence flag followed by the value only when present:
    // 24 is written as 1 then 24, and null as a single 0.
    if (paddingTop == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(this.paddingTop)
    }
    dest.writeInt(if (this.shouldFinishActivityAfterEmptyPremium) 1 else 0)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<PremiumScreenParams> = PremiumScreenParamsCreator()
  }

  internal class PremiumScreenParamsCreator : Parcelable.Creator<PremiumScreenParams> {
    override fun createFromParcel(`in`: Parcel): PremiumScreenParams {
      val callFromMenu = `in`.readInt() != 0
      val hasPaddingTop = `in`.readInt() != 0
      val value = if (hasPaddingTop) `in`.readInt() else null
      // This fourth int is shouldFinishActivityAfterEmptyPremium, read back under another local
      // name.
      val packageInactive = `in`.readInt() != 0
      return PremiumScreenParams(
        callFromMenu,
        value,
        packageInactive
      )
    }

    override fun newArray(size: Int): Array<PremiumScreenParams?> {
      return arrayOfNulls(size)
    }
  }
}
