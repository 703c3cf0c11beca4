/*
 * Makes a string-to-string map parcelable so it can travel in Intents or Bundles. Writing stores
 * the entry count and then each key followed by its value, and the creator reads them back in that
 * same order.
 */
package app.navigation

import android.os.Parcel
import android.os.Parcelable

internal class QueryParams(val queryParams: Map<String, String>) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(queryParams) {
      dest.writeInt(size)
      forEach { (key, value) ->
        dest.writeString(key)
        dest.writeString(value)
      }
    }
  }

  internal class QueryParamsCreator : Parcelable.Creator<QueryParams> {

    override fun createFromParcel(source: Parcel): QueryParams {
      val size = source.readInt()
      val queryParams = LinkedHashMap<String?, String?>(size)
      repeat(size) {
        // Kotlin evaluates the key read before the value read, which matches the key-then-value
        // order used in writeToParcel.
        queryParams[source.readString()] = source.readString()
      }
      @Suppress("UNCHECKED_CAST")
      return QueryParams(queryParams as Map<String, String>)
    }

    override fun newArray(size: Int): Array<QueryParams?> = arrayOfNulls(size)
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<QueryParams> = QueryParamsCreator()
  }
}
