/*
 * Shows the leaderboard as a Compose screen and routes its UI events to the presenter. initViews
 * renders LeaderboardScreen with the view model and passes onAction as its event callback.
 * onAction turns each LeaderboardScreenEvent into one presenter call. String keys arriving through
 * handleEvent either switch the toolbar title or open the profile screen for a result. When the
 * profile screen returns, whatever its result, the presenter refreshes.
 */
package com.prirevel.app.ui.leaderboard

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.Surface
import app.leaderboard.screen.LeaderboardScreen
import app.leaderboard.model.LeaderboardOption
import app.resources2.StringIds
import app.resources2.coreAppTheme
import app.ui.leaderboard.LeaderboardPresenter
import app.ui.leaderboard.LeaderboardViewModel
import app.util2.setContentViewWithCompose
import com.prirevel.app.core.architecture.CoreActivity
import com.prirevel.app.ui.profile.MyProfileActivity

class LeaderboardActivity: CoreActivity<LeaderboardPresenter,LeaderboardViewModel>()
{
    override fun initViews()
    {
        // Starts with the monthly title. updateTitle changes it when EVENT_CHANGE_TITLE arrives.
        setToolbarTitle(getString(StringIds.lbl_leaderboard_monthly))
        setContentViewWithCompose(this) {
            coreAppTheme {
                Surface(){
                    LeaderboardScreen(viewModel, ::onAction)
                }
            }
        }
    }

    private fun updateTitle() {
        // Any option other than MONTHLY gets the general leaderboard title.
        val title = if(viewModel.option == LeaderboardOption.MONTHLY)getString(StringIds.lbl_leaderboard_monthly) else  getString(
            StringIds.lbl_leaderboard)

        setToolbarTitle(title)
    }


    private fun onAction(e:LeaderboardScreenEvent){
        // Refresh shows the info dialog instead of reloading data. Reloading happens only through
        // onResultReceived.
        when(e){
            is LeaderboardScreenEvent.ItemSelected->{
                presenter.selectItem(e.item)
            }
            is LeaderboardScreenEvent.ItemClicked->{
                presenter.openItemLink(e.item)
            }
            is LeaderboardScreenEvent.ErrorEvent->{
                presenter.onRefreshError(e.code)
            }
            is LeaderboardScreenEvent.Refresh->{
                presenter.showInfoDialog()
            }
            is LeaderboardScreenEvent.OptionSelected->{
                presenter.selectOption(e.option)
            }
        }
    }

    override fun handleEvent(eventKey: String)
    {
        // The base handling runs first. Keys other than these two get no extra handling here.
        super.handleEvent(eventKey)
        when(eventKey){
            "EVENT_ERROR_REQUIRE_UPDATE_PROFILE" -> openProfile()
            "EVENT_CHANGE_TITLE" ->updateTitle()
        }
    }

    /**
     * Registered as a property initializer, during construction, because the Activity Result API
     * requires registration before the activity is started.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ){
        // The result code and data are ignored, so the refresh also runs when the profile screen
        // is cancelled.
        onResultReceived()
    }

    private fun openProfile(){
        resultLauncher.launch(MyProfileActivity.createIntent(self()))
    }

    private fun onResultReceived(){
        presenter.refresh()
    }

    override fun createPresenter(): LeaderboardPresenter=LeaderboardPresenter(this)

    companion object{
        fun newIntent(context: Context): Intent = Intent(context, LeaderboardActivity::class.java)
    }

}
