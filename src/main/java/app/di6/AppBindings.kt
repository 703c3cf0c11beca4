package app.di6

import dagger.Module

/** Interfaces that the injected classes ask for, bound to the app's implementations. */
@Module
object AppBindings
