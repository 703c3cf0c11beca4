/*
 * Describes exam metadata as a tree decoded from JSON: subject fields at the top, then categories,
 * then chapters, then data entries with a slug and titles. Each property carries both a Gson and a
 * kotlinx.serialization name with the same key, so either library maps one payload onto these
 * classes. When a key changes, both annotations must change together.
 */
package com.prirevel.app.model.exam

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under kotlinx.serialization, missing keys take these defaults, so absent lists decode as empty
 * and absent ids as 0. Only subjectIcon is nullable, so readers must handle null for it.
 */
@Serializable
class ExamMeta (
    @SerializedName("categories") @SerialName("categories"    ) val categories    : List<Category> = listOf(),
    @SerializedName("subject_color") @SerialName("subject_color"   ) val subjectColor   : String = "",
    @SerializedName("subject_color_2") @SerialName("subject_color_2"   ) val subjectColor2   : String = "",
    @SerializedName("exam_summary") @SerialName("exam_summary"   ) val examSummary   : String = "",
    @SerializedName("exam_summary_l2") @SerialName("exam_summary_l2"   ) val examSummaryL2   : String = "",
    @SerializedName("subject_id") @SerialName("subject_id"   ) val subjectId   : Int = 0,
    @SerializedName("year_id") @SerialName("year_id"      ) val yearId      : Int = 0,
    @SerializedName("subject_name") @SerialName("subject_name"      ) val subjectName      : String = "",
    @SerializedName("subject_name_l2") @SerialName("subject_name_l2"      ) val subjectNameL2      : String = "",
    @SerializedName("subject_icon") @SerialName("subject_icon" ) val subjectIcon : String?  = null,
)  {

    /**
     * Groups chapters under a slug and a type string; items is an empty list when its key is
     * absent.
     */
    @Serializable
    class Category (
        @SerializedName("title") @SerialName("title" ) val title : String = "",
        @SerializedName("title_l2") @SerialName("title_l2" ) val titleL2 : String = "",
        @SerializedName("slug") @SerialName("slug"  ) val slug  : String = "",
        @SerializedName("items") @SerialName("items" ) val items : List<Chapter> = listOf(),
        @SerializedName("type") @SerialName("type" ) val type : String = "",
    ){

        /**
         * Unlike most fields here, the id and names default to null rather than empty, so callers
         * cannot assume they are present.
         */
        @Serializable
        class Chapter (
            @SerializedName("chapter_id") @SerialName("chapter_id"   ) val chapterId   : Int?        = null,
            @SerializedName("chapter_name") @SerialName("chapter_name"   ) val chapterName   : String?     = null,
            @SerializedName("chapter_name_l2") @SerialName("chapter_name_l2"   ) val chapterNameL2   : String?     = null,
            @SerializedName("data") @SerialName("data"         ) val data        : List<Data> = listOf(),
        ){

            /**
             * Leaf entry whose strings are all non-null and default to empty.
             */
            @Serializable
            class Data (
                @SerializedName("slug") @SerialName("slug" ) val slug : String = "",
                @SerializedName("title") @SerialName("title" ) val title : String = "",
                @SerializedName("title_l2") @SerialName("title_l2" ) val titleL2 : String = ""

                )
        }
    }


}
