package gesture

import android.view.MotionEvent
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInteropFilter

/** Hands the element's raw touch events to [onTouchEvent] (true consumes them), as a view's touch listener. */
@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.onTouch(onTouchEvent: (MotionEvent) -> Boolean): Modifier = pointerInteropFilter(onTouchEvent = onTouchEvent)
