/*
 * Compose content drawn as one row: a leading icon from the row state, a weighted column with the
 * title, caller content and tags, and an error-coloured action button. Optional parts are drawn
 * only when their source is present. Each spacer is drawn only with its icon or button, so no
 * empty gap is left.
 */
package app.ui.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import components.TagList
import theme.LocalDimensions

/** Row with an optional icon, the field title with optional extra content and tags,
 * and an optional action button. The whole row is clickable when [onClick] is set. */
class LabelledFieldContent(
    private val onClick: (() -> Unit)?,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val fieldState: RowStateHolder<*>,
    private val onAction: (() -> Unit)?,
    private val trailingIcon: (@Composable ColumnScope.() -> Unit)?,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Clickable comes before the caller's modifier, so the click area also covers any padding
        // the caller adds; [enabled] only affects this row click.
        val clickableModifier = onClick?.let { Modifier.clickable(enabled = enabled, onClick = it) } ?: Modifier
        Row(
            modifier = clickableModifier.then(modifier),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val icon = fieldState.icon
            if (icon != null) {
                // The icon value becomes a drawable resource id through toInt(); a null
                // contentDescription leaves it out of accessibility.
                Icon(painterResource(icon.toInt()), contentDescription = null)
                Spacer(Modifier.width(LocalDimensions.current.medium))
            }

            // weight(1f) gives the column all the width left by the icon and button, which pushes
            // the button to the row's end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.small),
            ) {
                Text(fieldState.title)

                // Drawn below the title inside the column, with the column's ColumnScope as
                // receiver.
                trailingIcon?.invoke(this)

                if (fieldState.tags.isNotEmpty()) {
                    TagList(items = fieldState.tags)
                }
            }

            if (onAction != null) {
                Spacer(Modifier.width(LocalDimensions.current.medium))
                // The button calls onAction directly and ignores [enabled], so it stays active
                // when the row click is disabled.
                IconButton(
                    onClick = onAction,
                    colors = IconButtonDefaults.iconButtonColors(contentColor = MaterialTheme.colorScheme.error),
                    content = FieldIcons.actionIcon,
                )
            }
        }
    }
}
