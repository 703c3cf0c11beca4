/*
 * Describes a Parcelable flash card as an id with front and back faces, each holding optional text
 * and an optional image URL.
 */
package app.flashcard

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FlashCardData(
    val id: Int,
    val front: FaceData,
    val back: FaceData
) : Parcelable {

    @Parcelize
    data class FaceData constructor(
        val contentText: String?,
        val contentImageUrl: String?
    ) : Parcelable

    enum class AnswerResult {
        OK,
        KO
    }
}
