/*
 * Adapts NavHostController.saveState to the save half of a Compose Saver, which returns a Bundle,
 * or null, for rememberSaveable to store.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.saveable.SaverScope
import androidx.navigation.NavHostController

internal object NavControllerSaver : Function2<SaverScope, NavHostController, Bundle?> {
    // Saves the controller's state into a Bundle
    override fun invoke(scope: SaverScope, navController: NavHostController): Bundle? {
        return navController.saveState()
    }
}
