package fr.syvator.app.ui.search

internal class SortOptionClick(
    private val activity: SortActivity,
    private val option: SortActivity.SortListItem
) : () -> Unit {
    override fun invoke() {
        // The direction is always 1 here, and the option only chooses the field name.
        SortActivity.finishWithSort(
            activity = activity,
            name = option.name,
            direction = 1
        )
    }
}
