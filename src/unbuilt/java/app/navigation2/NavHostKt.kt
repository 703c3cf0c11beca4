/*
 * Provides a NavHostController that survives recomposition and saved-state restoration.
 * rememberSaveable is keyed on the navigators and builds the controller through
 * createConfiguredNavController. The caller's navigators are then registered on every composition.
 * The saver writes state with NavControllerSaver and restores it into a freshly configured
 * controller.
 */
package app.navigation2

import M2.d_2
import M2.e_2
import M2.i_2
import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator

@Composable
fun rememberNavController(
    vararg navigators: Navigator<out NavDestination>,
): NavHostController {
    val context = LocalContext.current
    // Saved and restored with the saver; recreated only when the navigators change
    val navController = rememberSaveable(
        *navigators,
        saver = navControllerSaver(context)
    ) {
        createNavController(context) // create new nav controller
    }
    // Add any navigators that are provided via the rememberNavController()
    // call after the nav controller has been constructed
    navigators.forEach { navigator ->
        navController.navigatorProvider.addNavigator(navigator)
    }
    return navController
}

private fun navControllerSaver(context: Context): Saver<NavHostController, *> =
    Saver(
        save = NavControllerSaver,
        restore = { bundle: Bundle ->
            createNavController(context).apply {
                restoreState(bundle)
            }
        }
    )

fun createNavController(context: Context): NavHostController {
    return createConfiguredNavController(context)
}

private fun createConfiguredNavController(context: Context): NavHostController {
    val navController = NavHostController(context)
    navController.navigatorProvider.addNavigator(d_2(navController.navigatorProvider))
    navController.navigatorProvider.addNavigator(e_2())
    navController.navigatorProvider.addNavigator(i_2())
    return navController
}
