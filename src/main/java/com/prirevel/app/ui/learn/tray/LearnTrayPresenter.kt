/*
 * Turns cached menu entries into cards for the learn tray grid and turns a tapped card into an
 * Intent that opens the matching screen. loadMenu picks one of two cached lists by mode, maps each
 * entry to a CardModel and writes the result to the view model's childList, which the widget
 * observes to redraw. openItem chooses the route by the card's type: "native" cards go through
 * buildIntent, which picks an activity by id, "link" cards open as a plain ACTION_VIEW, and every
 * other type opens in the in-app web screen. The injected fields are lateinit, so reading any of
 * them before inject has run throws.
 */
package com.prirevel.app.ui.learn.tray

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import card.CardModel
import childlist.ChildListViewModel
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.ui.badges.BadgesActivity
import com.prirevel.app.ui.exam_subject.ExamSubjectActivity
import com.prirevel.app.ui.fragment.score.ScoreActivity
import com.prirevel.app.ui.fragment.test_exam.TestExamActivity
import com.prirevel.app.ui.fragment.test_exam.TestExamArgs
import com.prirevel.app.ui.leaderboard.LeaderboardActivity
import com.prirevel.app.ui.learn.tray.LearnTrayWidget.LearnTrayMode
import com.prirevel.app.ui.online_class.subject_list.OnlineClassActivity
import com.prirevel.app.ui.web.MainWebActivity
import app.exam.result.ExamSubjectResultHandler
import app.examsubject.ExamSubjectParam
import app.menu.data.MenuCache
import app.network4.NetworkClientFactory
import onlineclass.OnlineClassActivityParam
import app.quiz.intent.QuizIntentFactory
import web.WebPageUrl
import javax.inject.Inject

class LearnTrayPresenter(coreView: CoreView) : CorePresenter<ChildListViewModel>(coreView) {
    @Inject lateinit var learnSharedPreferenceRepository: MenuCache
    @Inject lateinit var userNavigationService: QuizIntentFactory
    @Inject lateinit var selectSubjectIfNeededUsecase: ExamSubjectResultHandler

    /**
     * Chooses the screen from the card id. For example, "flashcard" opens the subject picker with
     * FLASHCARD exam args, and the picker is told to save the subject and navigate onward. Any id
     * not listed here falls through to viewing the card url.
     */
    private fun buildIntent(learnItem: CardModel): Intent {
        return when (learnItem.id) {
            "leaderboard" -> LeaderboardActivity.newIntent(context)
            "practice" -> if (selectSubjectIfNeededUsecase.isExamSubjectMissing()) {
                ExamSubjectActivity.newIntent(context, ExamSubjectParam(isShouldSaveAndNavigate = true))
            } else {
                TestExamActivity.createIntent(context)
            }
            "badges" -> BadgesActivity.newIntent(context)
            "topical-test" -> ExamSubjectActivity.newIntent(
                context,
                ExamSubjectParam(
                    isShouldSaveAndNavigate = true,
                    testExamParam = TestExamArgs(TestExamArgs.ExamType2.TOPICAL_TEST)
                )
            )
            "flashcard" -> ExamSubjectActivity.newIntent(
                context,
                ExamSubjectParam(
                    isShouldSaveAndNavigate = true,
                    testExamParam = TestExamArgs(TestExamArgs.ExamType2.FLASHCARD)
                )
            )
            "exam" -> ExamSubjectActivity.newIntent(
                context,
                ExamSubjectParam(
                    isShouldSaveAndNavigate = true,
                    testExamParam = TestExamArgs(TestExamArgs.ExamType2.EXAM)
                )
            )
            "online-class" -> OnlineClassActivity.createIntent(
                context,
                OnlineClassActivityParam()
            )
            "score" -> ScoreActivity.newIntent(context)
            "certificates" -> {
                // Certificates reuse the home intent built by the injected factory instead of a
                // screen of their own.
                userNavigationService.createHomeIntent(context)
            }
            else -> {
                // This fallback hands the card url to whichever app handles ACTION_VIEW for it.
                Intent(Intent.ACTION_VIEW, Uri.parse(learnItem.url))
            }
        }
    }

    /**
     * The tray always starts in LEARN mode as soon as the view attaches. A later setMode call can
     * replace that list.
     */
    override fun onViewAttached() {
        super.onViewAttached()
        loadMenu(LearnTrayMode.LEARN)
    }

    override fun inject() {
        super.inject()
        // The lateinit fields above are only filled here, through the component returned by the
        // factory.
        NetworkClientFactory.instance.createClient().injectLearnTrayPresenter(this)
    }

    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): ChildListViewModel {
        // The view model is keyed by id, so each id gets its own ChildListViewModel in the owner's
        // store. Asking again with the same id returns the same instance.
        return ViewModelProvider(viewModelStoreOwner).get(id, ChildListViewModel::class.java)
    }

    /**
     * A card whose type is neither "native" nor "link" opens in the web screen. This includes the
     * empty type that loadMenu substitutes for null. A null url becomes an empty WebPageUrl there.
     */
    fun openItem(item: CardModel) {
        val intent = when (item.type) {
            "native" -> buildIntent(item)
            "link" -> Intent(Intent.ACTION_VIEW, Uri.parse(item.url))
            else -> MainWebActivity.createIntent(context, WebPageUrl(item.url ?: ""))
        }
        context.startActivity(intent)
    }

    fun loadMenu(mode: LearnTrayMode) {
        when (mode) {
            LearnTrayMode.LEARN -> {
                // A null list from the cache becomes an empty list, so the observer still fires
                // and the grid is cleared. Each entry with a null type gets "" and so routes to
                // the web screen in openItem.
                viewModel.childList.value = learnSharedPreferenceRepository.getLearn()?.map {
                    CardModel(
                        id = it.id,
                        label = it.label,
                        icon = it.icon,
                        url = it.url,
                        type = it.type ?: ""
                    )
                } ?: emptyList()
            }
            LearnTrayMode.EXTRA -> {
                // Same mapping as LEARN, but reading the extra list. Assigning value notifies the
                // widget's observer, which then calls refreshItems.
                viewModel.childList.value = learnSharedPreferenceRepository.getExtra()?.map {
                    CardModel(
                        id = it.id,
                        label = it.label,
                        icon = it.icon,
                        url = it.url,
                        type = it.type ?: ""
                    )
                } ?: emptyList()
            }
        }
    }

    companion object {
        const val MAX_ITEMS = 8
    }
}
