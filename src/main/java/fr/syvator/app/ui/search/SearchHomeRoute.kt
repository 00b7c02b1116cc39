/*
 * Draws the search home destination as a scrollable column with a large title, then one row for
 * each entry of homeItems. Each row gets its own click action, built from the activity, the item
 * and the nav controller, so choosing an entry is handled outside this composable.
 */
package fr.syvator.app.ui.search

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import fr.syvator.app.R
import androidx.compose.ui.res.stringResource as getString
import app.ui.auth.SearchHomeResultAction

    class SearchHomeRoute(
    private val navController: NavHostController,
    private val activity: SearchHomeActivity
) : (@Composable (AnimatedContentScope, NavBackStackEntry) -> Unit) {

    @Composable
    override operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())
        ) {
            Text(
                text = getString(R.string.search_home_screen_label),
                modifier = Modifier.padding(16.dp),
                style = MaterialTheme.typography.titleLarge
            )
            // remember runs inside the loop, so each row keeps its own remembered action, rebuilt
            // only when activity, item or navController changes.
            homeItems.forEachIndexed { index, item ->
                SearchHomeItem(
                    item,
                    onClick = remember(activity, item, navController) {
                        SearchHomeResultAction(activity, item, navController, 1)
                    })

                // Dividers go only between rows. With three items they follow index 0 and index 1,
                // never the last.
                if (index != homeItems.lastIndex) HorizontalDivider()
            }
        }
    }
}
