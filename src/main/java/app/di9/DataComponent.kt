/*
 * Declares a Dagger component that builds data-layer objects on top of AppComponent and exposes
 * six of them as properties. DataModule supplies four bindings, each created from a Context that
 * AppComponent must expose, since nothing here provides one. The catalog and checkbox-update types
 * must likewise come from AppComponent or from injectable constructors. The bindings are unscoped,
 * so each property read builds a new instance.
 */
package app.di9

import app.data.CatalogRepository
import app.data.MultipleCheckboxInputUpdate
import preferences.NotificationSharedPreference
import user.ReminderNotifierApi
import android.content.Context
import app.reminder.ReminderNotifier
import app.reminder.SharedPrefsReminderStore
import userprefs.UserStore
import dagger.Component
import dagger.Module
import dagger.Provides
import app.preference.UserSharedPreference
import app.quiz.intent.CertificateIntentFactory
import app.quiz.intent.QuizIntentFactory

@Component(dependencies = [component.AppComponent::class], modules = [DataComponent.DataModule::class])
interface DataComponent {
    val sessionRepository: UserSharedPreference
    val catalogRepository: CatalogRepository
    val subjectRepository: MultipleCheckboxInputUpdate
    val cacheRepository: QuizIntentFactory
    val settingsRepository: ReminderNotifierApi
    val analyticsRepository: NotificationSharedPreference

    @Component.Builder
    interface Builder {
        /**
         * This must be called before build, which otherwise throws IllegalStateException.
         */
        fun coreComponent(component: component.AppComponent): Builder
        fun build(): DataComponent
    }

    @Module
    object DataModule {
        @Provides
        fun provideReminderNotifier(context: Context): ReminderNotifierApi = ReminderNotifier(context)

        @Provides
        fun provideUserPreference(context: Context): UserSharedPreference =
            UserStore(context.getSharedPreferences("user_preferences", Context.MODE_PRIVATE))

        @Provides
        fun provideNotificationPreference(context: Context): NotificationSharedPreference =
            SharedPrefsReminderStore(context.getSharedPreferences("notification_preferences", Context.MODE_PRIVATE))

        @Provides
        fun provideCertificateScreens(): QuizIntentFactory = CertificateIntentFactory()
    }
}
