package app.conference

/**
 * A switch row's click (SearchListScaffoldContent): hands the opposite of the row's [checked]
 * value to [onCheckedChange], as tapping the switch itself would.
 */
class ToggleCheckedAction(
    private val onCheckedChange: (Boolean) -> Unit,
    private val checked: Boolean,
) : () -> Unit {
    override fun invoke() {
        onCheckedChange(!checked)
    }
}
