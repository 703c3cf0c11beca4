/*
 * Declares a ScopeOwner that also exposes a ComponentScope through component.
 */
package app.di3

import component.ComponentScope
import owner.ScopeOwner

interface ComponentProvider : ScopeOwner {
    val component: ComponentScope
}
