/*
 * Holds this screen's state as two observable mutable lists, reminder times and goal options, both
 * starting empty.
 */
package app.quiz3

import app.util2.RefreshableLiveData
import com.prirevel.app.core.architecture.BaseViewModel
import options.OptionViewModel
import platform.model.Reminder

class EditGoalViewModel : BaseViewModel() {

    public val reminderTimes: RefreshableLiveData<MutableList<Reminder>> = RefreshableLiveData(mutableListOf())
    public val goalItems: RefreshableLiveData<MutableList<OptionViewModel>> = RefreshableLiveData(mutableListOf())
}
