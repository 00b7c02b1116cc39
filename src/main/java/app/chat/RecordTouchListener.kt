/*
 * Handles touch events on the record button, driving recording state on press and release. On
 * press, an active status starts the recording UI, a stopped status shows the cancel and mic
 * controls, and any other status cancels recording. On release, onRecordStart fires only if the
 * mic is still recording, and then recording stops.
 */
package app.chat

import android.view.MotionEvent
import androidx.compose.runtime.MutableState

class RecordTouchListener(val recordStatus: RecordStatusSource, val recordingController: BoolState, val onRecordStart: () -> Unit, val cancelVisible: MutableState<Boolean>, val micVisible: MutableState<Boolean>) : Function1<MotionEvent, Boolean> {

  override fun invoke(event: MotionEvent): Boolean = when (event.action) {

    MotionEvent.ACTION_DOWN -> {
      when {
        recordStatus.status.isActive() -> recordingController.apply {
          recordingState.value = BoolState.MicState.RECORDING
          visibleState.value = true
          pulse.floatValue = 1f
          micVisibleState.value = true
          durationState.value = 12
        }

        recordStatus.status.isStopped() -> {
          cancelVisible.value = true
          micVisible.value = true
        }

        else -> {
          recordStatus.cancel()
          micVisible.value = true
        }
      }
      // Returning true consumes the press so the matching release reaches this listener.
      true
    }


    MotionEvent.ACTION_UP -> {
      when {
        recordStatus.status.isActive() -> {
          // onRecordStart is skipped if the mic state changed away from RECORDING before release.
          if (recordingController.micState() == BoolState.MicState.RECORDING) onRecordStart()
          recordingController.stop()
        }
      }
      true
    }

    MotionEvent.ACTION_CANCEL -> {
      if (recordStatus.status.isActive()) recordingController.stop()
      // A cancelled gesture stops an active recording but is reported as not handled.
      false
    }

    else -> false
  }
}
