/*
 * Same wrapper shape as ItemClickLambda, but when invoked it passes only the stored FileProgress's
 * uuid string to the callback.
 */
package fr.syvator.app.ui.sharedfiles

import fr.syvator.app.ui.sharedfiles.SharedFilesDetailsViewModel.FileProgress

internal class StringClickLambda(
    onClick: (String) -> Unit,
    item: FileProgress
) : () -> Unit {
    private val onClick: (String) -> Unit = onClick

    private val item: FileProgress = item

    override fun invoke() {
        val uuid = item.uuid
        onClick(uuid)
    }
}
