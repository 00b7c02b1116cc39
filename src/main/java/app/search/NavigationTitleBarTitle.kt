@file:JvmName("NavigationTitleBar")

package app.search

import androidx.compose.runtime.Composable

/**
 * The app's navigation bar under the names the chemo summary's actions card passes: [title] as
 * its title, [onClick] as its action (see [navigationTitleBar]).
 */
@Composable
fun NavigationTitleBar(title: String, onClick: () -> Unit) {
    navigationTitleBar(navigationTitle = title, navigationAction = onClick)
}
