package app.chat

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Where the voice recording stands, as the record button's touch ([RecordTouchListener]) reads it: active (a
 * recording runs), stopped (one is held, waiting to be sent or dropped), or neither; [cancel] drops what is held.
 */
class RecordStatusSource {

    enum class Status {
        IDLE, ACTIVE, STOPPED, CANCELLED;

        fun isActive(): Boolean = this == ACTIVE

        fun isStopped(): Boolean = this == STOPPED
    }

    var status: Status by mutableStateOf(Status.IDLE)

    fun cancel() {
        status = Status.CANCELLED
    }
}
