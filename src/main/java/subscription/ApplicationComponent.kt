/*
 * Dagger component that takes its dependencies from AppComponent and exposes
 * PremiumLauncherProvider. Its builder needs appCore set before build. Its module binds
 * IntentFactory to PremiumSubscriptionIntentFactory.
 */
package subscription

import app.payment.IntentFactory
import dagger.Component
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import premium.upsell.PremiumLauncherProvider

@Singleton
@Component(
    dependencies = [component.AppComponent::class],
    modules = [ApplicationComponent.PremiumModule::class],
)
interface ApplicationComponent : PremiumLauncherProvider {
    @Component.Builder
    interface Builder {
        fun appCore(component: component.AppComponent): Builder
        fun build(): ApplicationComponent
    }

    /** The premium screens open through PremiumSubscriptionIntentFactory. */
    @Module
    object PremiumModule {
        @Provides
        fun provideLauncherParams(): IntentFactory = PremiumSubscriptionIntentFactory()
    }
}

object ApplicationComponentBuilderFactory {
    /**
     * Returns a new builder on every call. The caller must supply appCore before calling build.
     */
    fun builder(): ApplicationComponent.Builder = DaggerApplicationComponent.builder()
}
