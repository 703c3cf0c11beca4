package app.modules

import app.di5.SharedModule
import di.StorageModule

/** The module instances that the class presenters' injector is built with. */
object ModuleProvider {
    fun primaryModule(): SharedModule = SharedModule.module

    fun secondaryModule(): StorageModule = StorageModule
}
