package app.component.dagger

import app.di8.DaggerComponentHolder

/** ApiClientProvider builds the ComponentHolder component through this. */
object ComponentFactory {
    fun builder(): DaggerComponentHolder.Builder = DaggerComponentHolder.builder()
}
