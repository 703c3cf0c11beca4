package app.alignment

import app.module.registry.Provider

/** The feature component that ServiceRegistry registers; it adds no bindings of its own. */
interface Alignment

class AlignmentFactory : Provider<Alignment> {
    override fun get(): Alignment = object : Alignment {}
}
