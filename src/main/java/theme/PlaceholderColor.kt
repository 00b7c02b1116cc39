package theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color
import app.form.pager.disabledColor

/**
 * The base colour of loading placeholder rows: the scheme's disabled colour (primary at 70 % over
 * the surface), the colour the patient screen's loading shimmer draws its rows with.
 */
val ColorScheme.placeholderColor: Color
    get() = disabledColor()
