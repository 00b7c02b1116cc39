/*
 * Renders one selected search field as a full-width tinted row followed by a divider. The row
 * shows the field's current value and its enabled state. Click runs the field's click handler and
 * ctrl-click runs its remove handler. Chan values get a moderator section below the item and
 * entity values an entity role section.
 */
package app.ui.actions3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import theme.LocalPaddings
import app.invitations.EntityRoleSection
import app.invitations.ModeratorSection
import app.ui.form2.ValueField as SelectableSearchField
import app.ui.form2.ResultValue as SelectableSearchFieldValue
import app.ui.search.SelectableSearchItem

@Composable
fun SearchFieldItem(field: SelectableSearchField<*>) {
    // The field's state holders are captured per field and reused on later recompositions
    // while the field stays the same.
    val enabledState = remember(field) { field.isEnabledState }
    val valueState = remember(field) { field.valueState }
    // Nothing is drawn, not even the divider, while the value state holds null.
    val value = valueState.value ?: return
    // Reading the state through the delegate during composition makes the row recompose when the
    // enabled flag changes.
    val enabled by enabledState
    // The extra section is chosen from the field's own value data, not from the state read above.
    // A null data gives no extra section.
    val additionalContent: (@Composable ColumnScope.() -> Unit)? = when (field.value?.data) {
        null -> null
        is SelectableSearchFieldValue.ChanValue -> {
            {
                // The field is star-projected, so the cast is unchecked. It relies only on this
                // branch having matched a chan value.
                @Suppress("UNCHECKED_CAST")
                ModeratorSection(field as SelectableSearchField<SelectableSearchFieldValue.ChanValue>)
            }
        }

        is SelectableSearchFieldValue.EntityValue -> {
            {
                @Suppress("UNCHECKED_CAST")
                EntityRoleSection(field as SelectableSearchField<SelectableSearchFieldValue.EntityValue>)
            }
        }
    }
    val themeColors = MaterialTheme.colorScheme
    // The column uses the same elevation-2 surface color as the item, so the area around the item
    // matches it.
    val backgroundModifier = Modifier.fillMaxWidth().background(
        themeColors.surfaceColorAtElevation(2.dp), RectangleShape
    )
    Column(modifier = backgroundModifier) {
        SelectableSearchItem(
            modifier = Modifier.background(
                MaterialTheme.colorScheme.surfaceColorAtElevation(2.dp), RectangleShape
            ).padding(LocalPaddings.current.defaultPadding, LocalPaddings.current.smallPadding),
            color = MaterialTheme.colorScheme.primary,
            item = value,
            enabled = enabled,
            additionalContent = additionalContent,
            onClick = field.onClick,
            onCtrlClick = field.onRemove
        )

        // Drawn after every rendered item, so consecutive fields are separated.
        HorizontalDivider()
    }
}
