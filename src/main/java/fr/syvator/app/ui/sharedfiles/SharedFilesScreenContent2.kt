/*
 * Builds the shared-files screen: a scaffold whose top bar holds the add button and whose body
 * receives the inner padding.
 */
package fr.syvator.app.ui.sharedfiles

import androidx.compose.runtime.Composable

@Composable
fun SharedFilesScreenContent(fragment: SharedFilesFragment) {
    SharedFilesScaffold(
        topBar = { SharedFilesTopBarContent(fragment) },
        content = { innerPadding -> SharedFilesBodyContent(fragment, innerPadding) }
    )
}
