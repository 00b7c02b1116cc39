package modifier

import androidx.compose.foundation.layout.offset
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/** Moves the element down by [y] pixels (up for a negative value), read at placement. */
fun Modifier.offsetY(y: Float): Modifier = offset { IntOffset(0, y.roundToInt()) }
