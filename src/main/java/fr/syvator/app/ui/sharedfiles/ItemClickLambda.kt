/*
 * Wraps a callback and one FileProgress into a no-argument function that, when invoked, passes
 * that stored item to the callback.
 */
package fr.syvator.app.ui.sharedfiles

import fr.syvator.app.ui.sharedfiles.SharedFilesDetailsViewModel.FileProgress

internal class ItemClickLambda(
    onClick: (FileProgress) -> Unit,
    item: FileProgress
) : () -> Unit {
    private val onClick: (FileProgress) -> Unit = onClick

    private val item: FileProgress = item

    override fun invoke() {
        val fileProgress = item
        onClick(fileProgress)
    }
}
