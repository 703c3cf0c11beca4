/*
 * Fetches and posts flashcard decks, quick recaps, test categories and test lists through TestApi.
 * Each call runs inside safeApiCall, and its result is unwrapped with getOrThrow. The category and
 * list loaders keep the wrapped result first so they can check for a gateway timeout and switch to
 * ExamRoomRepository. List items that come from the API are turned into Chapter objects by
 * TestChapterMapper. The methods share no mutable state and can be called in any order.
 */
package app.service.test

import javax.inject.Inject

import app.exam.ExamRoomRepository
import app.network5.CoreRepository
import app.network5.getOrThrow
import app.response.SimpleMessage
import com.prirevel.app.model.flascard.FlashCardModel
import com.prirevel.app.model.flascard.practice.post.FlashcardPracticePostRequest
import com.prirevel.app.model.flascard.recap.FlashcardRecapItemModel
import com.prirevel.app.model.flascard.recap.FlashcardRecapPostResponse
import com.prirevel.app.model.test.TestCategory
import com.prirevel.app.ui.fragment.test_exam.Chapter

/**
 * testBridge is used only by getList, on the API path.
 */
class TestRepository @Inject constructor(
    private val apiService: TestApi,
    private val examRoomRepository: ExamRoomRepository,
    private val testBridge: TestChapterMapper
) : CoreRepository() {

    suspend fun getFlashCard(
        assessmentId: String
    ): FlashCardModel {
        // The assessmentId is passed to the API as its slug parameter.
        return safeApiCall {
            apiService.getFlashcardDeck(
                slug = assessmentId
            )
        }.getOrThrow()
    }

    suspend fun getFlashCardRecap(
        assessmentId: String
    ): List<FlashcardRecapItemModel> {
        return safeApiCall {
            apiService.getQuickRecap(
                slug = assessmentId
            )
        }.getOrThrow()
    }

    suspend fun postFlashCardPractice(request: FlashcardPracticePostRequest): SimpleMessage {
        return safeApiCall {
            apiService.postFlashcardPractice(request)
        }.getOrThrow()
    }

    /**
     * The recap post sends the same request type as the practice post but returns a
     * FlashcardRecapPostResponse.
     */
    suspend fun postFlashCardRecap(body: FlashcardPracticePostRequest): FlashcardRecapPostResponse {
        return safeApiCall {
            apiService.postQuickRecap(body)
        }.getOrThrow()
    }

    suspend fun getCategory(
        subjectId: Int
    ): List<TestCategory> {
        // The result stays wrapped here so the timeout check runs before getOrThrow.
        val result = safeApiCall {
            apiService.getTestCategories(
                subjectId = subjectId
            )
        }

        // On a gateway timeout the categories come from the exam room repository instead
        return if (result.isGatewayTimeout()) {
            examRoomRepository.getCategories(subjectId)
        } else {
            result.getOrThrow()
        }
    }

    suspend fun getList(
        slug: String,
        subjectId: Int,
        page: Int,
        testCategory: TestCategory.Type
    ): List<Chapter> {
        val result = safeApiCall {
            apiService.loadTestList(
                category = slug,
                subjectId = subjectId,
                page = page
            )
        }

        // On a gateway timeout the list comes from the exam room repository instead
        return if (result.isGatewayTimeout()) {
            // The fallback gets slug, subjectId and page but not testCategory, so its chapters are
            // returned as they come, without testBridge mapping.
            examRoomRepository.getList(slug, subjectId, page)
        } else {
            // Every item is mapped with the same testCategory, so an empty API list gives an empty
            // chapter list.
            result.getOrThrow().map {
                testBridge.toChapterModel(it, testCategory)
            }
        }
    }
}
