package app.ui.nav

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.compose.FieldDefaults
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance

/** Looks of the location form's labels. */
object LabelStyle {
    /**
     * A hint in place of a value (the "no location yet" label): the body text style in the theme's
     * secondary text colour.
     */
    val Hint: @Composable () -> LabelFieldAppearance = {
        LabelFieldAppearance(
            colors = FieldDefaults.fieldColors(),
            textStyle = LocalTextStyle.current.merge(
                MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onSurfaceVariant)
            ),
        )
    }
}
