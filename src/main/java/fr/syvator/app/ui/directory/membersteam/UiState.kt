/*
 * Holds the immutable state the role form renders, with query kept as a MutableState that a text
 * field can edit in place.
 */
package fr.syvator.app.ui.directory.membersteam

import androidx.annotation.StringRes
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.ui.search.AggregatedUserSearchItem
import kotlinx.collections.immutable.ImmutableList

data class UiState(
    val query: MutableState<TextFieldValue>,
    val searchLoading: Boolean,
    val roleFormLoading: Boolean,
    val listOfUser: ImmutableList<AggregatedUserSearchItem>,
    val selectedRoles: ImmutableList<Role>,
) {
    /**
     * One role row; when the checkbox state is chosen, checked takes priority over legacyChecked.
     */
    data class Role(
        val slug: String,
        @StringRes
        val label: Int,
        val checked: Boolean,
        val legacyChecked: Boolean,
        val from: String?,
    )
}
