package theme

import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Radio button colours whose selected dot is [selectedColor] (the double auth's method rows, AuthScreens). */
@Composable
fun radioButtonColors(selectedColor: Color): RadioButtonColors = RadioButtonDefaults.colors(selectedColor = selectedColor)
