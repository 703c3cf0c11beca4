package app.discussion.page

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a discussion screen shows: the comments of a class announcement or of a quiz question, and
 * an optional toolbar title (null keeps the default discussion title).
 */
@Parcelize
class DiscussionState(
    val source: Source,
    val title: String? = null,
) : Parcelable {

    sealed interface Source : Parcelable {
        @Parcelize
        class Announcement(val classSlug: String, val announcementId: Int) : Source

        @Parcelize
        class Question(val questionId: String) : Source
    }

    /**
     * Which discussion actions serve this screen: a question's comments live in the discussion of
     * that question.
     */
    sealed interface PageType {
        class Announcement(val classCode: String, val announcementId: Int) : PageType
        class Quiz(val discussionId: String) : PageType
    }

    fun pageState(): PageType = when (val source = source) {
        is Source.Announcement -> PageType.Announcement(source.classSlug, source.announcementId)
        is Source.Question -> PageType.Quiz(source.questionId)
    }
}
