/*
 * Search home screen that sets up edge-to-edge Compose content, creates a NavController and hands
 * it, together with its current back stack entry state, to the search scaffold.
 */
package fr.syvator.app.ui.search

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import search.SearchHomeBaseActivity
import app.form.pager.AppTheme
import app.ui.actions2.DeferredActions

class SearchHomeActivity : SearchHomeBaseActivity() {

    /**
     * Read from the launch intent once, on first access.
     */
    private val extras by lazy {
        intent.extras
    }

    /** The team the search was opened for (the "team" extra), which the home menu's results carry back. */
    @JvmField
    val team: Lazy<String> = lazy { DeferredActions(1, this)() as String }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContent {
            val navController = rememberNavController()
            // Passed as a State object rather than its value, so the scaffold reads the current
            // entry itself whenever it recomposes.
            val backStackEntry = navController.currentBackStackEntryAsState()
            AppTheme(false) {
                SearchScaffoldContent(navController, backStackEntry, this@SearchHomeActivity)()
            }
        }
    }
}
