package app.theme

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance

/**
 * A button appearance under the app's theme: colours left unset are the theme's, which the button field
 * reads from MaterialTheme when it draws, so the appearance is handed on as given.
 */
@Composable
fun themedAppearance(appearance: ButtonFieldAppearance): ButtonFieldAppearance = appearance
