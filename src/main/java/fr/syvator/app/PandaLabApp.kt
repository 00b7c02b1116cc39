package fr.syvator.app

import app.di2.BaseApplication

/**
 * The application that the manifest names. BaseApplication builds the app component and injects
 * this instance once, before the platform's onCreate goes on.
 */
class PandaLabApp : BaseApplication() {

    companion object {
        /** Read from Java to make sure this class is initialised first. */
        @JvmField
        var initState: Int = 0
    }
}
