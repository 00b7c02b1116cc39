package app.ui.patient

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import h3.e_2
import io.github.brarotro.kotoseform.fields.SwitchFieldAppearance
import androidx.compose.ui.text.TextStyle

/**
 * This is a composable lambda, so the typography is read from the current theme each time it is
 * called. Only labelStyle is overridden.
 */
val switchFieldStyle: @Composable () -> SwitchFieldAppearance = {
    SwitchFieldAppearance.default().copy(
        labelStyle = TextStyle.a(
            MaterialTheme.typography.m, 0L, 0L, null, null, null, 0L, 0, 0L, null, null, e_2.c, 14680063
        ),
    )
}
