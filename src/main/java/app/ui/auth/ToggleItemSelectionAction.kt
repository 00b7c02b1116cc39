/*
 * Keeps at most one option selected in a list state and toggles the tapped one. It copies the
 * list, clears an earlier selection on a different option, flips the tapped option and writes the
 * copy back. For example, in [A selected, B], tapping B gives [A, B selected], and tapping a
 * selected A leaves nothing selected.
 */
package app.ui.auth

import androidx.compose.runtime.MutableState

class ToggleItemSelectionAction(
    private val items: MutableState<List<ContactOption>>
) : Function1<ContactOption, Unit> {
    override fun invoke(option: ContactOption) {
        val currentList = items.value.toMutableList()
        val previousSelection = currentList.firstOrNull { it.isSelected }
        // Options are matched by equality, so the earlier selection is cleared only when it
        // differs from the tapped option.
        if (previousSelection != null && option != previousSelection) {
            val previousIndex = currentList.indexOf(previousSelection)
            if (previousIndex != -1) {
                currentList[previousIndex] =
                    currentList[previousIndex].withSelected(false)
            }
        }
        val selectedIndex = currentList.indexOf(option)
        // An option missing from the list is not flipped, yet any earlier selection has already
        // been cleared.
        if (selectedIndex != -1) {
            currentList[selectedIndex] =
                currentList[selectedIndex].withSelected(!option.isSelected)
        }
        // A new list is assigned rather than the old one changed in place, so observers of the
        // state see the update.
        items.value = currentList
    }

    private fun ContactOption.withSelected(selected: Boolean): ContactOption {
        return when (this) {
            is ContactOption.EmailOption -> copy(isSelected = selected)
            is ContactOption.PhoneOption -> copy(isSelected = selected)
            is ContactOption.NotificationOption -> copy(isSelected = selected)
        }
    }
}
