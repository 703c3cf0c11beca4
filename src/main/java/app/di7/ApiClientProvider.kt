/*
 * Supplies a ComponentHolder by calling ComponentFactory's builder and building it with no
 * settings.
 */
package app.di7

import app.di8.ComponentHolder
import app.component.dagger.ComponentFactory
import app.module.registry.Provider

class ApiClientProvider(
) : Provider<ComponentHolder> {

    override fun get(): ComponentHolder {
        return ComponentFactory.builder()
            .build()
    }

}
