/*
 * Runs the dialog's logic and reports results through ChildSelectState. load fetches the children
 * for the class slug and maps each one to a ChildSelectItem with an eligibility flag. toggleChild
 * edits the selection set. onEnroll either joins the class or signals a purchase, depending on the
 * class type. The dependencies marked @Inject are set in inject() from DependencyContainer and
 * must be present before these methods run.
 */
package childselect

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.certificate.isPremiumPlan
import app.network5.getOrThrow
import app.online_class.model.ChildByClassItem
import app.onlineclass.service.OnlineClassRepository
import app.parent.api.ParentRepository
import app.payment.IntentFactory
import app.payment.PremiumArgs
import app.preference.UserSharedPreference
import app.resources2.PdsSnackBar
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.online_class.preview_class.PreviewClassData.ClassType
import injection.DependencyContainer
import javax.inject.Inject
import mapper.PreviewClassMapper
import model.ChildSelectItem

class ChildSelectPresenter(
    view: CoreView,
    val param: ChildSelectParam
) : CorePresenter<ChildSelectState>(view) {

    override fun inject() {
        super.inject()
        DependencyContainer.getPresenterInjector().injectChildSelectPresenter(this)
    }

    @set:Inject
    lateinit var tracker: UserSharedPreference

    @set:Inject
    lateinit var eligibilityChecker: ParentRepository

    @set:Inject
    lateinit var onlineClassRepository: OnlineClassRepository

    @set:Inject
    lateinit var previewClassDataBridge: PreviewClassMapper

    @set:Inject
    lateinit var premiumNavigationService: IntentFactory

    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): ChildSelectState {
        return ViewModelProvider(viewModelStoreOwner).get(id, ChildSelectState::class.java)
    }

    fun load() {
        coroutineScope.safeLaunchWithLoading(onError = ::mapError) {
            // The list is cleared before fetching. If getOrThrow throws, addAll is skipped, the
            // list stays empty and mapError receives the error.
            viewModel.classItems.clear()
            val result = onlineClassRepository.getChildByClass(
                classId = param.classSlug
            ).getOrThrow().map { item ->
                ChildSelectItem(
                    id = item.userId,
                    name = item.userFullname,
                    subscriptionType = item.subscriptionType,
                    avatar = item.userAvatar,
                    isEnabled = isItemEligible(item)
                )
            }

            viewModel.classItems.addAll(result)
        }
    }

    fun openPremiumPage() {
        context.startActivity(
            premiumNavigationService.createIntent(
                context = context, premiumArgs = PremiumArgs()
            )
        )
    }

    fun toggleChild(id: Int) {
        if (viewModel.selectedIds.contains(id)) {
            // If already selected, unselect
            val currentSelectedIds = viewModel.selectedIds.toMutableSet()
            currentSelectedIds.remove(id)
            viewModel.selectedIds = currentSelectedIds
        } else {
            // If not selected, select it
            val newSelectedIds = viewModel.selectedIds.toMutableSet()
            newSelectedIds.add(id)
            viewModel.selectedIds = newSelectedIds
        }
    }

    fun onEnroll() {
        coroutineScope.safeLaunchWithLoading(onError = ::mapError) {
            // FREE and PREMIUM classes join straight away with the selected ids, and an empty
            // selection is sent as an empty list. PAID emits purchaseEvents and returns early, so
            // no snackbar is shown and enrollEvents is not emitted.
            val apiResult = when (param.previewClassData.classType) {
                ClassType.FREE, ClassType.PREMIUM -> {
                    onlineClassRepository.joinClass(
                        slug = param.classSlug, children = viewModel.selectedIds.toList()
                    )
                }

                ClassType.PAID -> {
                    viewModel.purchaseEvents.emit(Unit)
                    return@safeLaunchWithLoading
                }
            }

            PdsSnackBar.build(
                context, apiResult.message, PdsSnackBar.Duration.LONG
            ).show2()

            viewModel.enrollEvents.emit(Unit)
        }
    }

    private fun isItemEligible(item: ChildByClassItem): Boolean {
        // A child is eligible only when it is neither disabled nor already joined. PREMIUM also
        // requires a plan that passes isPremiumPlan. For example, a child who is not disabled or
        // joined but whose plan fails that check is enabled for FREE and PAID classes and disabled
        // for PREMIUM ones.
        val passReq = !item.isDisabled && !item.alreadyJoin
        return when (param.previewClassData.classType) {
            ClassType.FREE, ClassType.PAID -> passReq
            ClassType.PREMIUM -> {
                passReq && item.subscriptionType.isPremiumPlan()
            }
        }
    }

}
