/*
 * Fetches badge groups from the user repository on every start and on refresh. It flattens them
 * into a list of group labels and badges, then posts that list to the view model. Two flags steer
 * the display: refreshInProgress chooses between full-screen loading and the refresh indicator,
 * and loading is cleared when the fetch ends. userRepository is set by inject through the network
 * client factory, and loadData reads it.
 */
package app.classes.tag

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.network.model.BadgesModel
import app.network4.NetworkClientFactory
import app.resources2.PdsSnackBar
import app.resources2.StringIds
import app.user.UserRepository
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import javax.inject.Inject

class BadgesPresenter(coreView: CoreView) : CorePresenter<BadgesViewModel>(coreView) {
    @Inject
    lateinit var userRepository: UserRepository

    override fun createViewModel(
        id: String,
        viewModelStoreOwner: ViewModelStoreOwner
    ): BadgesViewModel {
        // ViewModelProvider returns the instance already stored under this id in the owner's
        // store, or creates one, so repeated calls share one view model.
        return ViewModelProvider(viewModelStoreOwner).get(id, BadgesViewModel::class.java)
    }

    private fun loadData() {

        // On failure only refreshInProgress is reset here, so the refresh indicator stops. The
        // error itself goes to handleThrowable.
        coroutineScope.safeLaunchWithLoading(
            onError = { throwable ->
                viewModel.refreshInProgress.postValue(false)
                handleThrowable(throwable)
            }
        ) {
            // Full-screen loading only while the refresh indicator is not showing
            viewModel.loading.postValue(!viewModel.refreshInProgress.value)
            val listResponse = safeApiCall {
                userRepository.getAllBadge()
            }

            // The list is posted first, and the flags are cleared afterwards.
            viewModel.badges.postValue(listResponse.toBadgeItems())
            // An empty response ends the pull-to-refresh as any other does.
            if (listResponse.isEmpty())
                viewModel.refreshing = false
            viewModel.refreshInProgress.postValue(false)
            viewModel.loading.postValue(false)
        }
    }

    /**
     * Each group adds a Label with its title, then a Badge for each non-null entry, and missing
     * text becomes empty. For example, group A holding earned x, null and unearned y, followed by
     * an empty group B, gives Label A, Badge x, Badge y, Label B.
     */
    private fun List<BadgesModel>.toBadgeItems(): List<ClassTag> {

        val listTag = mutableListOf<ClassTag>()
        var hasEarnedBadge = false

        for (badgeModelItem in this) {

            listTag.add(ClassTag.Label(badgeModelItem.title ?: ""))
            badgeModelItem.badges?.forEach {

                if (it != null) {
                    listTag.add(
                        ClassTag.Badge(
                            imageUrl = it.badgeImage ?: "",
                            badgeTitle = it.badgeTitle ?: "",
                            badgeDate = it.date ?: "",
                            isReceived = it.received == true
                        )
                    )
                    // A null received value counts as not earned.
                    if (it.received == true)
                        hasEarnedBadge = true


                }

            }


        }
        // This also fires when the response is empty, so every load with no earned badge shows the
        // snackbar.
        if (!hasEarnedBadge) {
            showMessage(context.getString(StringIds.noBadgesEarned))

        }



        return listTag


    }


    private fun showMessage(message: String) {
        PdsSnackBar.show(context, message, PdsSnackBar.Duration.SHORT).display()

    }

    /**
     * Badges reload on every start, not only the first.
     */
    override fun onStart() {
        super.onStart()
        loadData()
    }

    override fun inject() {
        NetworkClientFactory.instance.createClient().injectBadgesPresenter(this)

    }

    /**
     * The refreshing field is reset before the reload starts.
     */
    fun refresh() {

        // refreshInProgress is posted true before reloading because loadData reads it to decide whether to
        // show full-screen loading.
        viewModel.refreshing = false
        viewModel.refreshInProgress.postValue(true)
        loadData()

    }


}
