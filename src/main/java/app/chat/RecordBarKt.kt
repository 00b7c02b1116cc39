/*
 * Builds a chat input bar with a hold-to-record mic button whose state lives in a MicState.
 * Pointer events flow into MicState through onPress, onDrag and onRelease, and the composable
 * reads back isPressed, isRecording, lockState, the drag offsets and lockProgress to drive every
 * animation. While recording, the caller's content fades out, a row with a blinking dot, a timer
 * and a slide-to-cancel hint slides in from the right, and a lock icon appears above the button.
 * Callbacks go out when recording starts, when MicState emits a cancel request, and when a release
 * or the send button asks to send. Audio permission is checked on each drag start before MicState
 * is touched.
 */
package app.chat

import android.view.HapticFeedbackConstants
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateIntOffsetAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Circle
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import app.ui.attachment.PermissionRationaleAlert
import androidx.compose.ui.text.font.FontWeight
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import fr.syvator.app.R
import java.time.Duration
import kotlin.math.roundToInt
import kotlinx.coroutines.delay

// Font family used for the elapsed recording time.
private val elapsedTimeFontFamily: FontFamily = FontFamily.Monospace

/**
 * Shared by the mic and send buttons, and used to work out the recording row's end padding so that
 * row clears the mic button at its 2.2x pressed scale.
 */
internal val micButtonSize = 40.dp

/**
 * Adds one leading zero only below 10, so 5 gives "05" and 12 gives "12"; values of 100 or more
 * come back with all their digits.
 */
fun padTwoDigits(pad: Int): String {
    return if (pad < 10) "0$pad" else pad.toString()
}

/**
 * Converts the fixed 128dp lock radius and lock offset to pixels with the current density, so at
 * density 2.0 both become 256px. The init lambda runs only when rememberSaveable has nothing to
 * restore; otherwise MicState.Saver rebuilds the state, so a later density change does not reach
 * an existing state.
 */
@Composable
fun rememberMicState(): MicState {
    val density = LocalDensity.current
    val lockRadius = 128.dp
    val lockOffset = 128.dp
    val kLockRadius = density.run { lockRadius.toPx() }
    val kLockOffset = density.run { lockOffset.toPx() }

    return rememberSaveable(saver = MicState.Saver) {
        MicState(kLockRadius, kLockOffset)
    }
}

/**
 * Splits the seconds with Duration's part accessors and drops the hours field when it is zero: 75
 * gives "01:15", and 3725 gives "01:02:05".
 */
fun formatRecordDuration(seconds: Long): String {
    val duration = Duration.ofSeconds(seconds)
    val hours = duration.toHoursPart()
    val minutes = duration.toMinutesPart()
    val secs = duration.toSecondsPart()
    if (hours <= 0) {
        return padTwoDigits(minutes) + ":" + padTwoDigits(secs)
    }
    return padTwoDigits(hours) + ":" + padTwoDigits(minutes) + ":" + padTwoDigits(secs)
}

/**
 * Composes the input bar: the caller's content with the recording row on top of it, plus either
 * the draggable mic or a send button. content gets the current input alpha so the caller can fade
 * its own field while recording. sendIcon fills the send button that replaces the mic once it is
 * locked or showMic is false.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun RecordBar(
    onSend: () -> Unit,
    onStartRecord: () -> Unit,
    onCancelRecord: () -> Unit,
    modifier: Modifier = Modifier,
    state: MicState,
    backgroundColor: Color,
    sendIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.Send, contentDescription = null) },
    content: @Composable (Float) -> Unit,
) {
    val view = LocalView.current
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val density = LocalDensity.current
    val permissionState = rememberPermissionState("android.permission.RECORD_AUDIO")
    // Set once a permission request has been launched. It separates a first ask from a later
    // denial, and it is held with remember, so it returns to false after a configuration change.
    var permissionRequested by remember { mutableStateOf(false) }
    // Springs to 2.2 while pressed; a damping ratio of 0.5 makes the button overshoot and bounce
    // before settling.
    val scale by animateFloatAsState(
        targetValue = if (state.isPressed) 2.2f else 1f,
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 400f),
        label = "scale",
    )
    // While pressed, follows the drag offset rounded to whole pixels. On release, the target
    // becomes zero and the spring carries the button back to its place.
    val resetOffset by animateIntOffsetAsState(
        targetValue = if (!state.isPressed) {
            IntOffset.Zero
        } else {
            IntOffset(state.offsetX.roundToInt(), state.offsetY.roundToInt())
        },
        animationSpec = spring(dampingRatio = 0.75f, stiffness = 400f),
        label = "reset",
    )
    // Passed to content, so the caller's input fades to 0 while recording and back to 1
    // afterwards.
    val inputAlpha by animateFloatAsState(if (state.isRecording) 0f else 1f, label = "inputAlpha")
    // Follows lockProgress only while recording, so the lock icon stays hidden during the press
    // before recording begins.
    val lockIndicatorAlpha by animateFloatAsState(
        if (state.isRecording) state.lockProgress else 0f,
        label = "lockIndicatorAlpha",
    )
    // Keeps the recording bar off screen to the right while not recording.
    val recordBarOffset = if (!state.isRecording) {
        // One full screen width in pixels; for example 360dp at density 3.0 is 1080px, which puts
        // the row entirely past the right edge.
        IntOffset(with(density) { screenWidthDp.dp.roundToPx() }, 0)
    } else {
        IntOffset.Zero
    }
    // finishedListener fires each time the slide settles, both in and out, and reports this to
    // MicState.
    val recordInProgressOffset by animateIntOffsetAsState(
        targetValue = recordBarOffset,
        label = "recordInProgressOffset",
        finishedListener = { state.onRecordBarAnimationFinished() },
    )
    // Set in onDragStart when a request was already launched and shouldShowRationale is false; the
    // dialog's dismiss callback clears it.
    var showPermissionDialog by remember { mutableStateOf(false) }
    if (showPermissionDialog) {
        PermissionRationaleAlert("android.permission.RECORD_AUDIO") { showPermissionDialog = false }
    }
    // Keyed on the MicState instance, so the collector restarts only when a different state object
    // is passed. Each emission gives a long-press haptic and then calls onCancelRecord.
    LaunchedEffect(state) {
        state.cancelRequests.collect {
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            onCancelRecord()
        }
    }
    // Reruns whenever isRecording changes but acts only on the switch to true; the switch back to
    // false triggers nothing here.
    LaunchedEffect(state.isRecording) {
        if (state.isRecording) onStartRecord()
    }
    Row(
        modifier = modifier
            .background(backgroundColor)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Stacks the caller's content and the recording row in the same space; weight(1f) lets it
        // take all the width the mic button does not use.
        Box(
            modifier = Modifier
                .weight(1f)
                .clip(MaterialTheme.shapes.small)
                .height(IntrinsicSize.Min),
            contentAlignment = Alignment.Center,
        ) {
            content(inputAlpha)
            // With a 40dp button the end padding is 40 / 2 * 2.2 - 40 + 16 = 20dp. Alpha hides the
            // row at once when recording stops, while its offset animates back off screen.
            Row(
                modifier = Modifier
                    .layoutId("RecordInProgressNotLocked")
                    .offset { recordInProgressOffset }
                    .alpha(if (state.isRecording) 1f else 0f)
                    .height(48.dp)
                    // Leaves room for the mic button at its enlarged scale.
                    .padding(end = micButtonSize / 2 * 2.2f - micButtonSize + 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // zIndex 1 draws the timer group above the slide-to-cancel hint. Once
                // recordingStarted is true, its solid background covers the hint as the hint is
                // dragged left beneath it.
                Row(
                    modifier = Modifier
                        .zIndex(1f)
                        .background(if (state.recordingStarted) backgroundColor else Color.Unspecified)
                        .padding(end = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    if (state.isRecording) {
                        // Keyed on recordingStarted, so the count restarts from zero whenever that
                        // flag changes. The first tick after one second shows "00:01". The loop is
                        // cancelled when isRecording turns false and this branch leaves
                        // composition.
                        val elapsed by produceState("00:00", state.recordingStarted) {
                            var seconds = 0L
                            while (true) {
                                delay(1000)
                                seconds++
                                value = formatRecordDuration(seconds)
                            }
                        }
                        // Pulses between 0.2 and 1 alpha, taking 500ms in each direction.
                        val blinkAlpha by rememberInfiniteTransition().animateFloat(
                            initialValue = 0.2f,
                            targetValue = 1f,
                            animationSpec = infiniteRepeatable(tween(500), RepeatMode.Reverse),
                        )
                        Icon(
                            imageVector = Icons.Filled.Circle,
                            contentDescription = null,
                            modifier = Modifier
                                .alpha(blinkAlpha)
                                .size(16.dp),
                            tint = Color.Red,
                        )
                        Spacer(Modifier.width(8.dp))
                        Text(elapsed, fontFamily = elapsedTimeFontFamily)
                    }
                    Spacer(Modifier.width(8.dp))
                    // Once locked, the hint and mic are gone, so this delete button is the only
                    // way to cancel. It resets the state before calling onCancelRecord.
                    if (state.lockState == MicState.LockState.LOCKED) {
                        IconButton(onClick = {
                            state.reset()
                            onCancelRecord()
                        }) {
                            Icon(Icons.Filled.Delete, contentDescription = null)
                        }
                        Spacer(Modifier.width(8.dp))
                        Text(stringResource(R.string.chat_input_bar_mic_recording), Modifier)
                    }
                }
                Row {
                    // A 16dp strip from the background colour to transparent, drawn above the
                    // hint, so the hint fades out where it meets the timer.
                    if (state.recordingStarted) {
                        // Fades the slide-to-cancel hint out under the timer.
                        Box(
                            Modifier
                                .zIndex(1f)
                                .width(16.dp)
                                .fillMaxHeight()
                                .background(
                                    Brush.linearGradient(
                                        listOf(backgroundColor, Color.Transparent),
                                        start = Offset(0f, Float.POSITIVE_INFINITY),
                                        end = Offset.Infinite,
                                    ),
                                ),
                        )
                    }
                    // Pushes the slide-to-cancel hint to the end of the row, next to the mic
                    // button.
                    Spacer(Modifier.weight(1f))
                    if (state.lockState != MicState.LockState.LOCKED) {
                        // Moves only horizontally with the drag's offsetX; the vertical drag used
                        // for locking does not shift it.
                        Row(
                            modifier = Modifier
                                .fillMaxHeight()
                                .layoutId("SlideToCancel")
                                .offset { IntOffset(state.offsetX.roundToInt(), 0) },
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = null)
                            Text(
                                stringResource(R.string.chat_input_bar_mic_slide_to_cancel),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                        }
                    }
                }
            }
        }
        // The draggable mic shows only while unlocked and showMic is true; otherwise a plain send
        // button takes its place.
        if (state.lockState != MicState.LockState.LOCKED && state.showMic) {
            ConstraintLayout {
                val (lockIndicator, micButton) = createRefs()
                // lockOffset is stored in pixels, so it is converted back to dp to become the
                // margin that lifts the lock icon above the mic.
                val lockMargin = with(density) { state.lockOffset.toDp() }
                Box(
                    modifier = Modifier
                        .constrainAs(lockIndicator) {
                            bottom.linkTo(micButton.top, margin = lockMargin)
                            centerHorizontallyTo(micButton)
                        }
                        .alpha(lockIndicatorAlpha)
                        .background(backgroundColor, CircleShape)
                        .padding(8.dp),
                ) {
                    Icon(Icons.Filled.Lock, contentDescription = null)
                }
                Box(
                    modifier = Modifier
                        .constrainAs(micButton) { centerTo(parent) }
                        .offset { resetOffset }
                        .scale(scale)
                        .size(micButtonSize)
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.primary)
                        .pointerInput(state, permissionState, onSend) {
                            // The drag only begins after a long press. Drag amounts are consumed
                            // and handed to MicState, and only a normal drag end can send. That
                            // happens when onRelease returns true, while a cancelled drag ignores
                            // its result.
                            detectDragGesturesAfterLongPress(
                                onDragStart = {
                                    when {
                                        // With permission granted the press goes to MicState.
                                        // After an earlier request, when no rationale should be
                                        // shown, the settings dialog opens instead. Otherwise the
                                        // system request is launched and remembered.
                                        permissionState.status.isGranted -> state.onPress()
                                        permissionRequested && !permissionState.status.shouldShowRationale ->
                                            showPermissionDialog = true
                                        else -> {
                                            permissionRequested = true
                                            permissionState.launchPermissionRequest()
                                        }
                                    }
                                },
                                onDrag = { change, dragAmount ->
                                    change.consume()
                                    state.onDrag(dragAmount)
                                },
                                onDragEnd = { if (state.onRelease()) onSend() },
                                onDragCancel = { state.onRelease() },
                            )
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        Icons.Filled.Mic,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.onPrimary,
                    )
                }
            }
        } else {
            // Resets the state before calling onSend, so the mic returns once showMic and the
            // unlocked state allow it.
            IconButton(
                onClick = {
                    state.reset()
                    onSend()
                },
                modifier = Modifier.size(micButtonSize),
                colors = IconButtonDefaults.iconButtonColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    contentColor = MaterialTheme.colorScheme.onPrimary,
                ),
                content = sendIcon,
            )
        }
    }
}
