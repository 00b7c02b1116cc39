/*
 * Adapts the view model's reload call to a plain no-argument function.
 */
package fr.syvator.app.ui.sharedfiles

internal class ViewModelReloadAction(private val viewModel: SharedFilesCreationFormViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.reload()
    }
}
