/*
 * Supplies one shared KotlinBuiltIns instance, created when the companion is first used. It builds
 * its built-ins module during construction on its own lock-based storage manager. Its declaration
 * filter accepts every platform-dependent declaration.
 */
package app.builtins

import builtins.KotlinBuiltIns
import deserialization.PlatformDependentDeclarationFilter
import storage.LockBasedStorageManager

internal class FallbackBuiltIns private constructor() :
    KotlinBuiltIns(LockBasedStorageManager("FallbackBuiltIns")) {
    override fun getPlatformDependentDeclarationFilter(): PlatformDependentDeclarationFilter.All {
        return PlatformDependentDeclarationFilter.All
    }

    init {
        createBuiltInsModule(true)
    }

    companion object {
        val instance: KotlinBuiltIns = FallbackBuiltIns()
    }
}
