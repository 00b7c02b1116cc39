/*
 * Draws the header row of the search list, where the terminated filter can be flipped either by
 * the Switch or by clicking anywhere on the row. Both paths end in onCheckedChange. Because
 * checked is a constructor value, the caller must build this content again with the new value for
 * the switch to move.
 */
package app.conference

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

// Header content of the search list: a clickable layout with the terminated filter toggle and its label.
class SearchListScaffoldContent(val onCheckedChange: Function1<Boolean, Unit>, val checked: Boolean) :
    @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        run {
            val modifier = Modifier
            // The clip is the large shape of the theme's shapes (the d field of LocalShapes' value).
            val paddedModifier = modifier.clip(MaterialTheme.shapes.large)
            val onCheckedChange = this.onCheckedChange
            val checked = this.checked
            val onClick = remember(onCheckedChange, checked) { ToggleCheckedAction(onCheckedChange, checked) }
            // The clip comes before clickable so that the press indication stays inside the large
            // shape.
            val clickableModifier = paddedModifier.clickable(onClick = onClick)
            val verticalAlignment = Alignment.CenterVertically
            Row(clickableModifier, Arrangement.Start, verticalAlignment) {
            // Kind 0 of SwitchingCallback casts the value to Boolean and forwards it to
            // onCheckedChange; keying remember on the callback keeps the same instance across
            // recompositions.
            val onSwitchChange = remember(onCheckedChange) { SwitchingCallback(0, onCheckedChange) }
            Switch(checked, { onSwitchChange(it) })
            Text(
                stringResource(R.string.video_conferencing_home_terminated_filter_switch),
            )
            }
        }
    }
}
