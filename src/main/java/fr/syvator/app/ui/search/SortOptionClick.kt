package fr.syvator.app.ui.search

internal class SortOptionClick(
    private val activity: SortActivity,
    private val option: SortActivity.SortListItem
) : () -> Unit {
    override fun invoke() {
        // The option only chooses the field name.
        SortActivity.finishWithSort(
            activity = activity,
            value = option.name
        )
    }
}
