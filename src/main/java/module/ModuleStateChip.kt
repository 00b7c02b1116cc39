/*
 * Shows a full-width row with a title and a rounded chip that reflects a ChanModuleEnabledField's
 * Boolean value. The chip reads the field's valueState and animates its background and content
 * colours between the enabled and disabled app colours. It passes that same state to
 * ModuleEnabledSwitchContent, which picks the icon and text. When the field's value changes, the
 * chip recomposes and animates; this composable handles no clicks itself.
 */
package module

import androidx.compose.animation.animateColorAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import io.github.brarotro.kotoseform.compose.fieldPadding
import app.text.StringResource
import theme.LocalAppColors

@Composable
fun ModuleStateChip(
    chipField: ChanModuleEnabledField,
    label: StringResource,
) {
    // The state object is remembered once per composition, so if a different chipField is passed
    // later, the chip keeps reading the first field's state.
    val valueState = remember { chipField.valueState }
    val backgroundColor by animateColorAsState(
        targetValue = if (valueState.value == true) {
            LocalAppColors.current.enabledContainer
        } else {
            LocalAppColors.current.disabledContainer
        },
        label = "chip_container_color"
    )
    val textColor by animateColorAsState(
        targetValue = if (valueState.value == true) {
            LocalAppColors.current.onEnabledContainer
        } else {
            LocalAppColors.current.disabledContent
        },
        label = "chip_content_color"
    )
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .fieldPadding(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label.resolveComposableOrEmpty(),
            style = MaterialTheme.typography.titleMedium.copy(fontSize = 18.sp),
        )
        Box(
            modifier = Modifier
                .clip(MaterialTheme.shapes.extraLarge)
                .background(backgroundColor, MaterialTheme.shapes.extraLarge)
                .padding(horizontal = 8.dp, vertical = 4.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Providing textColor as LocalContentColor gives the inner Icon and Text their
                // colour, since neither sets one.
                CompositionLocalProvider(LocalContentColor provides textColor) {
                    ModuleEnabledSwitchContent(valueState)
                }
            }
        }
    }
}
