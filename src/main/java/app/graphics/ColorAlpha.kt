package app.graphics

import androidx.compose.ui.graphics.Color

/** [color] (a Compose Color's packed value) with its alpha set to [alpha], packed again. */
fun withAlpha(alpha: Float, color: ULong): ULong = Color(color).copy(alpha = alpha).value
