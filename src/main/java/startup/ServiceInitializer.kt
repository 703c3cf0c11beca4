package startup

import android.app.Application
import app.bindings.ServiceRegistry
import com.google.firebase.FirebaseApp
import com.prirevel.app.R
import com.stripe.android.PaymentConfiguration

/**
 * First step of CoreApp.onCreate: starts Firebase and Stripe (the payment screens read its
 * PaymentConfiguration) and registers the module providers that the
 * dependency components are looked up from (ModuleRegistry), before anything reads them.
 */
object ServiceInitializer {
    fun initialize(application: Application) {
        FirebaseApp.initializeApp(application)
        PaymentConfiguration.init(application, application.getString(R.string.stripe_publishable_key))
        ServiceRegistry.registerBindings()
    }
}
