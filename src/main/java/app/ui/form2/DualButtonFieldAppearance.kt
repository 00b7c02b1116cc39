package app.ui.form2

import androidx.compose.material3.ButtonColors

/**
 * How a [DualButtonField] draws its two buttons: null colours keep the Material defaults (outlined
 * leading button, filled trailing button).
 */
open class DualButtonFieldAppearance(
    val leadingColors: ButtonColors? = null,
    val trailingColors: ButtonColors? = null,
)
