/*
 * Finds the field tagged by the first argument and re-evaluates its parent's visibility; without a
 * form, nothing happens.
 */
package fr.syvator.app.ui.invitations

private class FieldVisibilityRefresh(private val viewModel: PrilaTorViewModel) : (
    String,
    String,
) -> Unit {
    override fun invoke(groupTag: String, targetTag: String) {
        viewModel.form?.getFieldByTag(groupTag)?.parent?.evaluateVisibility()
    }
}
