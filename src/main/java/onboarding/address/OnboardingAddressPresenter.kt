/*
 * Drives the onboarding address step. onCreate loads the state list and turns it into region
 * options. Picking a district stores it, clears the region choice and rebuilds the district
 * options from that state's cities. submit posts the address, or a skip, and on success starts the
 * activity that userUseCase provides. The repositories and use case are injected by inject()
 * through the client from NetworkClientFactory.
 */
package onboarding.address

import app.extensions.toTitleCase
import app.network2.GeneralRepository
import app.network4.NetworkClientFactory
import app.network5.getOrThrow
import app.onboarding.flow.OnboardingRepository
import app.resources2.StringIds
import app.user.UserUseCaseImpl
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import platform.model.CertificateCategory
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.model.onboarding.address.OnboardingPostAddressRequest
import javax.inject.Inject

class OnboardingAddressPresenter(coreView: CoreView):
    CorePresenter<AddressViewState>(coreView) {

    @Inject
    lateinit var generalRepository: GeneralRepository

    @Inject
    lateinit var onboardingRepository: OnboardingRepository

    @Inject
    lateinit var userUseCase: UserUseCaseImpl

    override fun onCreate() {
        super.onCreate()

        coroutineScope.safeLaunchWithLoading {
            // If the call throws, neither regions nor regionOptions is assigned, so both keep
            // their empty defaults.
            viewModel.regions = safeApiCall { generalRepository.getStates().getOrThrow() }
            viewModel.regionOptions = viewModel.regions.map {
                // Ids are turned into strings here and parsed back with toInt in selectRegion and
                // selectDistrict; for example, id 12 becomes "12".
                CertificateCategory(
                    id = it.getId().toString(),
                    label = it.getName()
                )
            }
        }
    }

    override fun inject() {
        NetworkClientFactory
            .createClient()
            .injectOnboardingAddressPresenter(this)
    }

    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): AddressViewState =
        ViewModelProvider(viewModelStoreOwner).get(id, AddressViewState::class.java)

    // Helpers
    // An entry with id 0 is shown with the generic "all" label instead of its own name
    private fun buildAddressOptions(): List<CertificateCategory> {
        val all = context.getText(StringIds.label_all).toString()
        // districtId is matched against the top-level ids in regions; if nothing matches, or the
        // match has no cities, the result is an empty list.
        val district = viewModel.regions.firstOrNull { it.getId() == viewModel.districtId }?.getCities()

        return district?.map {
            CertificateCategory(
                id = it.getId().toString(),
                label = if (it.getId() == 0) all else it.getName().toTitleCase()
            )
        } ?: emptyList()
    }

    fun selectRegion(it: CertificateCategory) {
        viewModel.regionName = it.label
        // This does not touch districtId or the district options.
        viewModel.regionId = it.id.toInt()
    }

    fun selectDistrict(it: CertificateCategory) {
        viewModel.districtName = it.label
        viewModel.districtId = it.id.toInt()
        // The region choice is cleared so that a city picked under the previous district is not
        // kept alongside the new one.
        viewModel.regionName = ""
        viewModel.regionId = 0
        // This must run after districtId is set, because buildAddressOptions reads it.
        viewModel.districtOptions = buildAddressOptions()
    }

    /**
     * With skip true, every address field is sent as null. Otherwise regionId is sent as cityId
     * and districtId as stateId, whether or not hasRequiredFields passes.
     */
    fun submit(skip: Boolean) {
        coroutineScope.safeLaunchWithLoading(onError = ::mapError) {
            safeApiCall {
                onboardingRepository.postSelectAddress(
                    OnboardingPostAddressRequest(
                        skip = skip,
                        address = if (skip) null else viewModel.street,
                        postCode = if (skip) null else viewModel.zipCode,
                        cityId = if (skip) null else viewModel.regionId,
                        stateId = if (skip) null else viewModel.districtId,
                    )
                )
            }

            // This is reached only if the post did not throw; failures go to mapError and then to
            // handleThrowable.
            context.startActivity(userUseCase.getStartIntent(context))
        }
    }

    override fun mapError(error: Throwable) {
        handleThrowable(error)
    }
}
