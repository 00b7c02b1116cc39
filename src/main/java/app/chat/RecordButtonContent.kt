/*
 * Draws the voice-record mic button and the lock above it inside a constraint layout scope. Each
 * run resets the scope's references, creates fresh references for the mic and the lock, and
 * constrains both boxes through remembered constraint blocks. While a drag is in progress, the
 * lock's vertical position follows the drag offset. The mic is offset, scaled and given drag
 * gestures once record permission is granted. A touch handler is attached in every case and shares
 * the drag offset states.
 */
package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import gesture.onTouch
import modifier.offsetY

@OptIn(ExperimentalPermissionsApi::class)
class RecordButtonContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onChanged: () -> Unit,
    private val density: Density,
    private val uiState: VoiceRecorderState,
    private val backgroundColor: Color,
    private val micOffset: State<*>,
    private val permissionState: PermissionState,
    private val onLongPress: () -> Unit,
    private val scale: State<Float>,
    private val lockDragOffset: State<Float>,
    private val dragOffsetX: MutableState<Float>,
    private val dragOffsetY: MutableState<Float>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The tracker is written at the start of every run of this content, before any references
        // are created.
        contentTracker.value = Unit

        // References are declared again on every composition of the layout content.
        scope.reset()

        // Converts the button size from dp to pixels at the current density; for example, 56.dp at
        // density 2 gives 112 px for the lock constraints.
        val buttonSizePx = with(density) { uiState.buttonSize.toPx() }

        with(scope) {
            val (micRef, lockRef) = createRefs()

            // Rebuilt only when the reference, the pixel size or the state object changes, so a
            // change in density also yields new constraints.
            val lockConstraints = remember(lockRef, buttonSizePx, uiState) {
                LockConstraintBlock(lockRef, buttonSizePx, uiState)
            }

            Box(
                modifier = Modifier
                    .constrainAs(lockRef, lockConstraints)
                    .then(
                        if (uiState.isDragging.value) {
                            // While dragging, the lock follows the live drag offset. Otherwise it
                            // sits at the state's resting lock offset.
                            Modifier.offsetY(lockDragOffset.value)
                        } else {
                            Modifier.offsetY(uiState.lockOffset.value)
                        }
                    )
                    .background(backgroundColor, MaterialTheme.shapes.extraLarge),
            ) {
                // The padding of (40.dp - 24.dp) / 2 = 8.dp on each side surrounds the lock icon.
                Icon(
                    imageVector = Icons.Filled.Lock,
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding((40.dp - 24.dp) / 2),
                    tint = MaterialTheme.colorScheme.onBackground,
                )
            }

            // MicConstraintBlock is used as is, with no arguments, so it is remembered without
            // keys.
            val micConstraints = remember { MicConstraintBlock }
            // Remembered per state object and offset state, giving the offset modifier a stable
            // position block.
            val micPosition = remember(uiState, micOffset) { MicOffsetBlock(uiState, micOffset) }

            // Background and padding come after scale, so the filled circle grows and shrinks with
            // the icon. The offset moves all of it together.
            val micModifier = Modifier
                .constrainAs(micRef, micConstraints)
                .offset(micPosition)
                .scale(scale.value)
                .background(MaterialTheme.colorScheme.primary, CircleShape)
                .padding(8.dp)

            // Drag gestures are only handled once the record permission is granted.
            val gestureModifier = if (permissionState.status.isGranted) {
                // Reading the gesture key here makes a change in it relaunch the pointer-input
                // block below, which restarts the drag handling.
                val gestureKey = uiState.gestureKey.value
                val dragGesture = remember(uiState, onLongPress, scale) {
                    MicDragGesture(uiState, onLongPress, scale)
                }
                // Modifier.pointerInput cancels its running block and starts it again whenever
                // gestureKey or dragGesture changes.
                Modifier.pointerInput(gestureKey, dragGesture)
            } else {
                // Without permission, no pointer-input handler is attached, so only the touch
                // handler below sees events.
                Modifier
            }

            // Unlike the drag gesture, this handler is attached whatever the permission state. It
            // receives permissionState along with the drag offset states.
            val touchHandler = remember(permissionState, uiState, onLongPress) {
                MicTouchHandler(permissionState, uiState, onLongPress, dragOffsetX, dragOffsetY)
            }

            // The gesture modifier sits before onTouch in the chain, and both act on the already
            // offset and scaled mic box.
            Box(
                modifier = micModifier
                    .then(gestureModifier)
                    .onTouch(touchHandler),
            ) {
                Icon(
                    imageVector = Icons.Filled.Mic,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onPrimary,
                )
            }
        }
    }
}
