/*
 * Re-evaluates visibility of the parent of the field tagged by the first argument, doing nothing
 * when no form exists.
 */
package fr.syvator.app.ui.invitations

private class FieldVisibilityRefreshAlt(private val viewModel: PrilaTorViewModel) : (
    String,
    String,
) -> Unit {
    override fun invoke(disabledVal: String, enabledVal: String) {
        viewModel.form?.getFieldByTag(disabledVal)?.parent?.evaluateVisibility()
    }
}
