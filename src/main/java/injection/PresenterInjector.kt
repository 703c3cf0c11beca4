/*
 * Dagger component that performs members injection on nine presenter types. Each inject method
 * fills the @Inject fields and methods of a presenter that was already created elsewhere. The
 * graph comes from six component dependencies, three modules and three instances bound through the
 * builder, and DependencyContainer supplies all of them.
 */
package injection

import app.diff.DetailOnlineClassPresenter
import app.learningmodule.LearningModulePresenter
import app.onlineclass.certificate.CertificatePresenter
import app.onlineclass.joinpin.JoinClassPinPresenter
import app.preview.PreviewClassPresenter
import app.purchase.compose.PurchaseClassPresenter
import app.ui.popup.JoinClassPresenter
import childselect.ChildSelectPresenter
import api.RetrofitProvider
import app.di5.SharedModule
import app.di6.AppBindings
import app.di8.ComponentHolder
import app.di9.DataComponent
import com.prirevel.app.room.DatabaseModule
import converter.ConverterModule
import dagger.BindsInstance
import dagger.Component
import di.StorageModule
import premium.upsell.PremiumLauncherProvider
import service.provider.ServiceProvider

@Component(
    dependencies = [component.AppComponent::class, RetrofitProvider::class, ServiceProvider::class, DataComponent::class,
        ComponentHolder::class, PremiumLauncherProvider::class],
    modules = [ConverterModule.Apis::class, AppBindings::class, DatabaseModule::class]
)
interface PresenterInjector {

    fun injectLearningModule(learningModulePresenter: LearningModulePresenter)
    fun injectClassPresenter(presenter: DetailOnlineClassPresenter)
    fun injectChildSelectPresenter(childSelectPresenter: ChildSelectPresenter)
    /**
     * Takes the LearningModulePresenter from app.learningmodule2, which is a different type from
     * the one in injectLearningModule, so each needs its own method.
     */
    fun injectLearningModuleView(learningModulePresenter: app.learningmodule2.LearningModulePresenter)
    fun injectPurchaseClassPresenter(purchaseClassPresenter: PurchaseClassPresenter)
    /**
     * Dagger picks what to inject from the parameter type, CertificatePresenter, and ignores the
     * method name.
     */
    fun injectSubjectPresenter(presenter: CertificatePresenter)
    fun injectJoinClassPresenter(joinClassPresenter: JoinClassPresenter)
    fun injectPreviewClassPresenter(previewClassPresenter: PreviewClassPresenter)
    fun injectJoinClassPinPresenter(joinClassPinPresenter: JoinClassPinPresenter)

    @Component.Builder
    interface Builder {
        // Setters without @BindsInstance take component dependencies, and the provision methods of
        // those objects become bindings in this graph.
        fun coreComponent(component: component.AppComponent): Builder
        fun retrofitProvider(provider: RetrofitProvider): Builder
        // Binds the passed SharedModule object itself, so presenters can inject it as a value.
        @BindsInstance
        fun primaryModule(module: SharedModule): Builder
        fun serviceProvider(provider: ServiceProvider): Builder
        @BindsInstance
        fun secondaryModule(module: StorageModule): Builder
        fun dataComponent(component: DataComponent): Builder
        fun featureComponent(component: ComponentHolder): Builder
        /** The parent repository comes from it (AppBindings); its getComponent() is nullable. */
        @BindsInstance
        fun serviceComponent(component: app.di.ServiceProvider): Builder
        fun premiumLauncherProvider(provider: PremiumLauncherProvider): Builder
        // Throws if any dependency, or any non-nullable bound instance, was not set.
        fun build(): PresenterInjector
    }
}
