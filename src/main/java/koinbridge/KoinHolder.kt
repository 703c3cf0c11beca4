package koinbridge

import org.koin.core.Koin

/** The Koin instance that CoreApp starts, for code that is not a Koin component. */
object KoinHolder {
    lateinit var koin: Koin
        private set

    fun register(koin: Koin) { this.koin = koin }
}
