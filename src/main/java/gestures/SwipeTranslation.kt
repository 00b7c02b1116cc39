package gestures

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

/** Moves the content sideways by [offset] pixels (the swipe-to-reply drag), without relayout. */
fun Modifier.swipeTranslation(offset: Float): Modifier =
    if (offset == 0f) this else graphicsLayer { translationX = offset }
