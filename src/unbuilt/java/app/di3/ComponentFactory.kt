/*
 * Declares a factory that builds a ComponentProvider for a given ComponentScope.
 */
package app.di3

import component.ComponentScope

interface ComponentFactory {
    fun createComponent(scope: ComponentScope): ComponentProvider
}
