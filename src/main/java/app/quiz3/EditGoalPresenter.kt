/*
 * Drives a screen where the user picks one quiz goal and manages daily reminder times, with both
 * lists held in EditGoalViewModel. The injected fields are filled in onCreate. onStart loads the
 * goal options, onViewAttached loads the saved reminders, and onViewDetached writes them back.
 * Adding a time schedules a daily reminder at once. Submitting posts the selected goal, then
 * fetches and stores the quiz widget, then emits the close event.
 */
package app.quiz3

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.cache.RandomNumber
import app.network4.NetworkClientFactory
import app.quiz.data.KmmAwareQuizRepository
import app.quiz.data.QuizPreferenceStore
import app.resources2.StringIds
import app.response.Result
import app.ui.ReminderScheduler.scheduleDailyReminder
import app.util2.ConsumableValue
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.model.quiz.goal.QuizGoalPostRequest
import kotlinx.coroutines.launch
import preferences.NotificationSharedPreference
import options.OptionViewModel
import platform.model.Reminder
import java.util.Calendar
import javax.inject.Inject

class EditGoalPresenter(coreView: CoreView) : CorePresenter<EditGoalViewModel>(coreView) {

    @Inject
    lateinit var quizSharedPreference: QuizPreferenceStore

    @Inject
    lateinit var quizRepository: KmmAwareQuizRepository

    @Inject
    lateinit var notificationSharedPreference: NotificationSharedPreference


    private fun loadGoal() {
        coroutineScope.launch {
            when (val response = requestWithLoading {
                quizRepository.getGoal()
            }) {
                is Result.Success -> {
                    viewModel.goalItems.value = response.data.goal.map {
                        // Each option's description is built from that goal's question count and
                        // minute count.
                        val success = context.getString(StringIds.goal_option_description, it.questions, it.minutes)
                        OptionViewModel(it.id.toString(), it.name, success, it.isSelected)
                    }.toMutableList()
                }

                is Result.Error -> onError(response)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        loadGoal()
    }

    override fun onCreate() {
        super.onCreate()
        // Fills the lateinit fields; reading any of them before this throws.
        NetworkClientFactory.createClient().injectEditGoalPresenter(this)
    }

    override fun onViewAttached() {
        reloadReminderTimes()
    }

    override fun onViewDetached() {
        super.onViewDetached()
        // In this class, reminders added on this screen are persisted only here, when the view
        // detaches.
        notificationSharedPreference.saveReminders(viewModel.reminderTimes.value)
    }

    fun addReminderTime(selectedHour: Int, selectedMinute: Int) {
        // Starts from the current date and time; only the hour and minute are replaced, so seconds
        // are kept.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, selectedHour)
        calendar.set(Calendar.MINUTE, selectedMinute)

        // The same random id from 0 to 999 goes to both the scheduled reminder and its list entry.
        val reminderIndex = RandomNumber.nextRandomNumber()

        scheduleDailyReminder(calendar, reminderIndex, context = context)
        val reminder = Reminder(calendar, reminderIndex)

        viewModel.reminderTimes.value.add(reminder)
        // The list is changed in place rather than replaced, hence the explicit refresh.
        viewModel.reminderTimes.refresh()
    }

    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): EditGoalViewModel {
        return ViewModelProvider(viewModelStoreOwner).get(id, EditGoalViewModel::class.java)
    }

    fun reloadReminderTimes() {
        viewModel.reminderTimes.value = notificationSharedPreference.getReminders().toMutableList()
    }

    fun setGoalChecked(id: String, isChecked: Boolean) {
        val goalItems = viewModel.goalItems.value
        val item = goalItems.firstOrNull { it.id == id }

        if (item != null && item.selected == isChecked) {
            return // No state change, no need to refresh
        }

        // Checking id "2" among "1" and "2" sets "2" true and "1" false. Unchecking changes no
        // flags, so that option stays selected, yet the refresh still runs.
        if (isChecked) {
            goalItems.forEach { it.selected = (it.id == id) }
        }

        viewModel.goalItems.refresh()
    }

    companion object {
        const val EVENT_FINISH_ACTIVITY = "EVENT_FINISH_ACTIVITY"
    }

    // Submits the selected goal, refreshes the stored quiz widget and closes the screen.
    fun onSubmit() {
        coroutineScope.launch {
            when (val response = requestWithLoading {
                // If no option is selected, the request carries -1.
                quizRepository.postGoal(QuizGoalPostRequest(
                    viewModel.goalItems.value.firstOrNull { it.selected }?.id?.toInt() ?: -1))
            }) {
                is Result.Success -> response.data
                is Result.Error -> onError(response)
            }
            // Runs after the post whether it succeeded or failed; a failed widget fetch is ignored
            // and the screen still closes.
            when (val response = requestWithLoading { quizRepository.getWidget() }) {
                is Result.Success -> quizSharedPreference.saveWidget(response.data)
                is Result.Error -> {
                }
            }
            viewModel.addEvent(ConsumableValue(EVENT_FINISH_ACTIVITY))
        }
    }
}
