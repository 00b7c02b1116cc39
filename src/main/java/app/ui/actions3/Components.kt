package app.ui.actions3

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.dp
import app.text.StringResource
import app.ui.form2.DualButtonField
import io.github.brarotro.kotoseform.compose.fieldPadding

/**
 * The two buttons of a [DualButtonField] side by side: the leading one outlined, the trailing one
 * filled. Each follows its own enabled and visible state.
 */
@Composable
fun SettingsField(field: DualButtonField) {
    val appearance = field.appearance()
    Row(
        modifier = Modifier.fillMaxWidth().fieldPadding(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        if (field.leadingVisible.value) {
            OutlinedButton(
                onClick = field.onLeadingClick,
                enabled = field.leadingEnabled.value,
                colors = appearance.leadingColors ?: ButtonDefaults.outlinedButtonColors(),
                modifier = Modifier.weight(1f),
            ) {
                Text(field.leadingText.resolveComposableOrEmpty())
            }
        }
        if (field.trailingVisible.value) {
            Button(
                onClick = field.onTrailingClick,
                enabled = field.trailingEnabled.value,
                colors = appearance.trailingColors ?: ButtonDefaults.buttonColors(),
                modifier = Modifier.weight(1f),
            ) {
                Text(field.trailingText.resolveComposableOrEmpty())
            }
        }
    }
}

/**
 * A button's label that comes in animated: drawn at [scale] of its size first, it grows to its full size over
 * [durationMs] milliseconds, once, when it enters the composition ([TimedAnimationAction] draws it).
 */
@Composable
fun ButtonLabel(label: StringResource, durationMs: Long, scale: Float) {
    val size = remember { Animatable(scale) }
    LaunchedEffect(durationMs) {
        size.animateTo(1f, tween(durationMillis = durationMs.toInt()))
    }
    Text(label.resolveComposableOrEmpty(), modifier = Modifier.scale(size.value))
}
