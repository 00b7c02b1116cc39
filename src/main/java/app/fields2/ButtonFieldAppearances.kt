package app.fields2

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance
import io.github.brarotro.kotoseform.utils.PainterRes

/** The app's button appearances, built over the form library's [ButtonFieldAppearance]. */
object ButtonFieldAppearances {

    /** Colours the button with the theme's primary colour, unless the appearance sets its own colours. */
    @Composable
    fun tintAppearance(appearance: ButtonFieldAppearance): ButtonFieldAppearance {
        if (appearance.buttonColors != null) return appearance
        val colors = MaterialTheme.colorScheme
        val buttonColors = when (appearance.buttonStyle) {
            ButtonFieldAppearance.ButtonStyle.BUTTON ->
                ButtonDefaults.buttonColors(containerColor = colors.primary, contentColor = colors.onPrimary)
            ButtonFieldAppearance.ButtonStyle.OUTLINE ->
                ButtonDefaults.outlinedButtonColors(contentColor = colors.primary)
            ButtonFieldAppearance.ButtonStyle.TEXT ->
                ButtonDefaults.textButtonColors(contentColor = colors.primary)
        }
        return appearance.copy(buttonColors = buttonColors)
    }

    /** A text-style button that shows [painter] as its icon, with no gap before the title. */
    @Composable
    fun createPainterAppearance(painter: PainterRes): ButtonFieldAppearance =
        ButtonFieldAppearance(
            buttonStyle = ButtonFieldAppearance.ButtonStyle.TEXT,
            icon = painter,
            spacerWidth = Dp.Unspecified,
        )
}
