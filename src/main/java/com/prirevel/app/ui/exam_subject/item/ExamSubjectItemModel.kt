/*
 * One exam subject in the list, Parcelable so it can be returned in an intent extra; color2 is
 * optional.
 */
package com.prirevel.app.ui.exam_subject.item

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ExamSubjectItemModel(
    val id : Int ,
    val name : String,
    val description : String,
    val imageUrl : String,
    val color : String,
    val color2 : String?
)  : Parcelable
