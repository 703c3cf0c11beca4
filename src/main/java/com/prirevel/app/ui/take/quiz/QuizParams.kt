/*
 * Parcelable argument bundles for starting a quiz, either by slug with its display texts or by
 * quiz type, and both report whether earlier answers should be ignored. Each variant writes its
 * fields to a Parcel by hand in a fixed order, and its CREATOR reads them back in that same order
 * to rebuild the object.
 */
package com.prirevel.app.ui.take.quiz

import android.os.Parcel
import android.os.Parcelable

sealed interface QuizParams : Parcelable {
    fun shouldIgnorePreviousAnswer(): Boolean

    class SlugQuizParams(
        val slug: String,
        val topicCode: String,
        val icon: String,
        val subjectTitle: String,
        val title: String,
        val desc: String,
        private val shouldIgnorePreviousAnswer: Boolean = false,
        private val action: String? = null,
        private val actionButtonText: String? = null,
        private val ignoreNextButton: Boolean = false,
    ) : QuizParams {
        override fun describeContents() = 0

        override fun shouldIgnorePreviousAnswer() = shouldIgnorePreviousAnswer

        /**
         * Field order here is the wire format: createFromParcel reads by position, so adding,
         * removing or reordering a write needs the same change there.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(slug)
            dest.writeString(topicCode)
            dest.writeString(icon)
            dest.writeString(subjectTitle)
            dest.writeString(title)
            dest.writeString(desc)
            // Booleans travel as ints, 1 for true and 0 for false, and the reader treats any
            // nonzero value as true.
            dest.writeInt(if (shouldIgnorePreviousAnswer) 1 else 0)
            dest.writeString(action)
            dest.writeString(actionButtonText)
            dest.writeInt(if (ignoreNextButton) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = SlugQuizParamsCreator()
        }

        class SlugQuizParamsCreator : Parcelable.Creator<SlugQuizParams> {
            /**
             * The first six strings are asserted non-null, so a null from readString at any of
             * those positions throws here, while action and actionButtonText stay nullable.
             */
            override fun createFromParcel(parcel: Parcel) =
                SlugQuizParams(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0
                )

            override fun newArray(size: Int) = arrayOfNulls<SlugQuizParams?>(size)
        }
    }

    class QuizTypeParams(
        val quizType: String? = null,
        private val shouldIgnorePreviousAnswer: Boolean = false,
        val action: String? = null,
        val actionButtonText: String? = null,
        val ignoreNextButton: Boolean = false,
    ) : QuizParams {
        override fun shouldIgnorePreviousAnswer() = shouldIgnorePreviousAnswer

        override fun describeContents() = 0

        /**
         * quizType, action and actionButtonText may each be written as null, and
         * QuizTypeParamsCreator reads them back in this same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(quizType)
            dest.writeInt(if (shouldIgnorePreviousAnswer) 1 else 0)
            dest.writeString(action)
            dest.writeString(actionButtonText)
            dest.writeInt(if (ignoreNextButton) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = QuizTypeParamsCreator()
        }

        class QuizTypeParamsCreator : Parcelable.Creator<QuizTypeParams> {
            override fun createFromParcel(parcel: Parcel) =
                QuizTypeParams(
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0
                )

            override fun newArray(size: Int) = arrayOfNulls<QuizTypeParams?>(size)
        }

    }
}
