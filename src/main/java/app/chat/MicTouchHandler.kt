package app.chat

import android.view.MotionEvent
import androidx.compose.runtime.MutableState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted

/**
 * The record button's raw touches in [RecordButtonContent], attached whether or not the record permission is granted
 * (as in the record bar, [RecordBar]): without the permission a press only
 * asks for it and is consumed, so nothing records; with it the touches go on to the drag gesture ([MicDragGesture],
 * which calls [onLongPress] once a long press starts the drag, so this handler leaves it to the gesture), and this handler hands the drag's offsets to [dragOffsetX] and [dragOffsetY] while
 * [uiState] drags, putting them back to rest when the press ends.
 */
@OptIn(ExperimentalPermissionsApi::class)
class MicTouchHandler(
    private val permissionState: PermissionState,
    private val uiState: VoiceRecorderState,
    val onLongPress: () -> Unit,
    private val dragOffsetX: MutableState<Float>,
    private val dragOffsetY: MutableState<Float>,
) : (MotionEvent) -> Boolean {

    override fun invoke(event: MotionEvent): Boolean {
        if (!permissionState.status.isGranted) {
            if (event.actionMasked == MotionEvent.ACTION_DOWN) permissionState.launchPermissionRequest()
            return true
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> if (uiState.isDragging.value) {
                dragOffsetX.value = uiState.dragOffsetX.floatValue
                dragOffsetY.value = uiState.dragOffsetY.floatValue
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragOffsetX.value = 0f
                dragOffsetY.value = 0f
            }
        }
        return false
    }
}
