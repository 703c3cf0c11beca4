package app.feature

import app.di8.ComponentHolder
import app.di8.ComponentLocator

/** The feature component (navigation factories) that the class presenters' injector depends on. */
object FeatureComponentProvider {
    fun getComponent(): ComponentHolder = ComponentLocator.getComponentHolder()
}
