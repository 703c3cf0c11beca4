/*
 * Holds the search text and the chosen filter lists for a class listing, and carries them across
 * Android Parcels. writeToParcel writes the search string and then eight lists in a fixed order,
 * and FilterCreator.createFromParcel reads them back in that same order. The two methods must
 * change together whenever a field is added, removed or reordered. A null list and an empty list
 * stay distinct after a round trip. The static CREATOR is how the framework finds the creator when
 * it rebuilds an instance.
 */
package app.online_class.model

import android.os.Parcel
import android.os.Parcelable
import app.filter.FilterPresetClassResponse.FilterClassPreset
import app.filter.FilterSubject
import app.filter.FilterYear

/**
 * Every field is nullable and defaults to null, so callers set only the filters they use. The list
 * items are FilterClassPreset, FilterYear or FilterSubject, and each must be Parcelable for
 * writeParcelable to accept it.
 */
data class FilterClass(
    val search: String? = null,
    val userTypeId: List<FilterClassPreset>? = null,
    val classTypeId: List<FilterClassPreset>? = null,
    val classGradeId: List<FilterClassPreset>? = null,
    val gradeIds: List<FilterYear>? = null,
    val gradeList: List<FilterYear>? = null,
    val classSubjectId: List<FilterClassPreset>? = null,
    val subjectIds: List<FilterSubject>? = null,
    val subjectList: List<FilterSubject>? = null,
) : Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor or any other special object that the
     * framework must track.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Each list is written as a presence flag (0 = null), followed by its size and its items.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The search string comes first and has no presence flag, since writeString accepts null
        // itself; readString in createFromParcel reads it back.
        dest.writeString(this.search)
        if (this.userTypeId == null) {
            dest.writeInt(0)
        } else {
            // Example: the list [a, b] writes 1, 2, a, b. An empty list writes 1, 0 and is read
            // back as an empty list, not as null.
            dest.writeInt(1)
            dest.writeInt(userTypeId.size)
            userTypeId.forEach {
                // writeParcelable also records each item's class name, which readParcelable later
                // uses to pick the right creator; flags are passed through unchanged.
                dest.writeParcelable(it, flags)
            }
        }
        if (this.classTypeId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(classTypeId.size)
            classTypeId.forEach {
                dest.writeParcelable(it, flags)
            }
        }
        if (this.classGradeId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(classGradeId.size)
            classGradeId.forEach {
                dest.writeParcelable(it, flags)
            }
        }
        if (this.gradeIds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(gradeIds.size)
            gradeIds.forEach {
                dest.writeParcelable(it, flags)
            }
        }
        if (this.gradeList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(gradeList.size)
            gradeList.forEach {
                dest.writeParcelable(it, flags)
            }
        }
        if (this.classSubjectId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(classSubjectId.size)
            classSubjectId.forEach {
                dest.writeParcelable(it, flags)
            }
        }
        if (this.subjectIds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(subjectIds.size)
            subjectIds.forEach {
                dest.writeParcelable(it, flags)
            }
        }
        if (this.subjectList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(subjectList.size)
            subjectList.forEach {
                dest.writeParcelable(it, flags)
            }
        }
    }

    class FilterCreator : Parcelable.Creator<FilterClass> {

        /**
         * Reads the fields in exactly the order writeToParcel wrote them. Reading any field out of
         * order would misalign every field after it.
         */
        override fun createFromParcel(parcel: Parcel): FilterClass {
            val search = parcel.readString()
            // Despite its name, this int is the presence flag, not the size. Any nonzero value
            // means a list follows, and the size is the next int read.
            val userTypeIdSize = parcel.readInt()
            val userTypeId = if (userTypeIdSize != 0) {
                val listSize = parcel.readInt()
                // The list is pre-sized to the count just read, so a count of 0 gives an empty
                // list.
                val list = ArrayList<FilterClassPreset>(listSize)
                for (item in 0 until listSize) {
                    // Items are resolved through FilterClass's class loader, and the non-null
                    // assertion throws if readParcelable returns null.
                    list.add(parcel.readParcelable(FilterClass::class.java.classLoader)!!)
                }
                list
            } else {
                null
            }

            val classTypeIdSize = parcel.readInt()
            val classTypeId = if (classTypeIdSize != 0) {
                val listSize = parcel.readInt()
                val list = ArrayList<FilterClassPreset>(listSize)
                for (item in 0 until listSize) {
                    list.add(parcel.readParcelable(FilterClass::class.java.classLoader)!!)
                }
                list
            } else {
                null
            }

            val classGradeIdSize = parcel.readInt()
            val classGradeId = if (classGradeIdSize != 0) {
                val listSize = parcel.readInt()
                val list = ArrayList<FilterClassPreset>(listSize)
                for (item in 0 until listSize) {
                    list.add(parcel.readParcelable(FilterClass::class.java.classLoader)!!)
                }
                list
            } else {
                null
            }

            // This follows the same flag, size and items pattern as above. Only the list type
            // changes: FilterYear here, and FilterSubject for subjectIds and subjectList. The
            // class loader stays the same.
            val gradeIdsSize = parcel.readInt()
            val gradeIds = if (gradeIdsSize != 0) {
                val listSize = parcel.readInt()
                val list = ArrayList<FilterYear>(listSize)
                for (item in 0 until listSize) {
                    list.add(parcel.readParcelable(FilterClass::class.java.classLoader)!!)
                }
                list
            } else {
                null
            }

            val gradeListSize = parcel.readInt()
            val gradeList = if (gradeListSize != 0) {
                val listSize = parcel.readInt()
                val list = ArrayList<FilterYear>(listSize)
                for (item in 0 until listSize) {
                    list.add(parcel.readParcelable(FilterClass::class.java.classLoader)!!)
                }
                list
            } else {
                null
            }

            val classSubjectIdSize = parcel.readInt()
            val classSubjectId = if (classSubjectIdSize != 0) {
                val listSize = parcel.readInt()
                val list = ArrayList<FilterClassPreset>(listSize)
                for (item in 0 until listSize) {
                    list.add(parcel.readParcelable(FilterClass::class.java.classLoader)!!)
                }
                list
            } else {
                null
            }

            val subjectIdsSize = parcel.readInt()
            val subjectIds = if (subjectIdsSize != 0) {
                val listSize = parcel.readInt()
                val list = ArrayList<FilterSubject>(listSize)
                for (item in 0 until listSize) {
                    list.add(parcel.readParcelable(FilterClass::class.java.classLoader)!!)
                }
                list
            } else {
                null
            }

            val subjectListSize = parcel.readInt()
            val subjectList = if (subjectListSize != 0) {
                val listSize = parcel.readInt()
                val list = ArrayList<FilterSubject>(listSize)
                for (item in 0 until listSize) {
                    list.add(parcel.readParcelable(FilterClass::class.java.classLoader)!!)
                }
                list
            } else {
                null
            }

            // Named arguments tie each decoded list to its own field, so the type-compatible lists
            // cannot be swapped by position here.
            return FilterClass(
                search = search,
                userTypeId = userTypeId,
                classTypeId = classTypeId,
                classGradeId = classGradeId,
                gradeIds = gradeIds,
                gradeList = gradeList,
                classSubjectId = classSubjectId,
                subjectIds = subjectIds,
                subjectList = subjectList
            )
        }

        /**
         * The framework calls this to allocate typed arrays of FilterClass, and every slot starts
         * as null.
         */
        override fun newArray(size: Int): Array<out FilterClass?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        /**
         * JvmField exposes CREATOR as a plain static field on FilterClass, which is the form
         * Android looks up by name when it recreates a Parcelable.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FilterClass> = FilterCreator()

    }

}

/**
 * FilterParams is another name for FilterClass, not a separate type, so both names share the same
 * parceling.
 */
typealias FilterParams = FilterClass
