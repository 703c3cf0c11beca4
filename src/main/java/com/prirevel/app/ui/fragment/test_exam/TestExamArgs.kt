/*
 * Carries the optional exam type filter and the back-to-home flag between screens as a Parcelable.
 * It writes a 0/1 presence marker, then the type's enum name when present, then the flag as 0 or
 * 1.
 */
package com.prirevel.app.ui.fragment.test_exam

import android.os.Parcel
import android.os.Parcelable

class TestExamArgs(
	val onlyShowType: ExamType2? = null,
	val overrideBackToHome: Boolean = false,
) : Parcelable {

	override fun writeToParcel(dest: Parcel, flags: Int) {
		if (onlyShowType == null) {
			dest.writeInt(0)
		}
		else {
			dest.writeInt(1)
			dest.writeString(onlyShowType.name)
		}
		dest.writeInt(if (overrideBackToHome) 1 else 0)
	}

	override fun describeContents(): Int {
		return 0
	}

	enum class ExamType2 {
		FLASHCARD,
		TOPICAL_TEST,
		EXAM,
	}

	companion object CREATOR : Parcelable.Creator<TestExamArgs> {

		/**
		 * Reads the fields in the order writeToParcel wrote them; an unknown type name makes
		 * valueOf throw.
		 */
		override fun createFromParcel(parcel: Parcel) = TestExamArgs(
			if (parcel.readInt() == 0) {
				null
			}
			else {
				ExamType2.valueOf(parcel.readString()!!)
			},
			parcel.readInt() != 0
		)

		override fun newArray(size: Int) = arrayOfNulls<TestExamArgs>(size)

	}

}
