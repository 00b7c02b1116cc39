package app.storage

/** The chosen environment's settings that the app's own pages are built from (LazyValueSupplier's partner patients page). */
class Settings(private val environment: Environment) {

    /**
     * The pages' host. No source names it, so it is a setting of the backend like syvator.baseUrl:
     * the system property syvator.pagesHost; unset, the environment's production host.
     */
    val host: String
        get() = System.getProperty("syvator.pagesHost") ?: environment.urlProduction()
}
