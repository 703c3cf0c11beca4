package app.service

/** Builds a new EnrollService component on each call. */
object NetworkServiceFactory {
    fun create(): EnrollService = DaggerEnrollService.create()
}
