/*
 * Declares access to a ParentRepository component that implementations may return as null.
 */
package app.di

import app.parent.api.ParentRepository

interface ServiceProvider {
    fun getComponent(): ParentRepository?
}
