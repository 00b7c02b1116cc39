package fr.syvator.app

import app.di2.BaseApplication
import app.storage.FileCacheManager

/**
 * The application that the manifest names. BaseApplication builds the app component and injects
 * this instance once, before the platform's onCreate goes on.
 */
class PandaLabApp : BaseApplication() {

    /** The app's file cache (AppComponent2.injectApp sets it); Coil's disk cache lives in one of its folders. */
    lateinit var fileManager: FileCacheManager

    companion object {
        /** Read from Java to make sure this class is initialised first. */
        @JvmField
        var initState: Int = 0
    }
}
