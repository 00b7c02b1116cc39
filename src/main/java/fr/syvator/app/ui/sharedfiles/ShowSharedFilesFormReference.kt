/*
 * Wraps showSharedFilesForm with an empty file list so it can serve as a click handler.
 */
package fr.syvator.app.ui.sharedfiles

fun SharedFilesFragment.showSharedFilesFormReference(): () -> Unit {
    return { showSharedFilesForm(emptyList()) }
}
