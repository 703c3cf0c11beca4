package subscription

import app.core.AppCore
import dagger.Component
import javax.inject.Singleton
import premium.upsell.PremiumLauncherProvider

/**
 * One graph per component instance, built on top of AppCore.
 */
@Singleton
@Component(
    dependencies = [AppCore::class],
)
interface ApplicationComponent : PremiumLauncherProvider
