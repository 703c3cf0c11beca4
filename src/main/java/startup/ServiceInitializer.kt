package startup

import android.app.Application
import app.bindings.ServiceRegistry
import com.google.firebase.FirebaseApp

/**
 * First step of CoreApp.onCreate: starts Firebase and registers the module providers that the
 * dependency components are looked up from (ModuleRegistry), before anything reads them.
 */
object ServiceInitializer {
    fun initialize(application: Application) {
        FirebaseApp.initializeApp(application)
        ServiceRegistry.registerBindings()
    }
}
