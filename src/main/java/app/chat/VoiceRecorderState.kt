package app.chat

/**
 * The record button's state ([RecordButtonContent]'s `uiState`) is the chat's [BoolState], found under this name: the
 * compiled [OffsetLambda] and [ConstrainBottomOffset] take a `BoolState` in the slots where that file hands its
 * `MicOffsetBlock` and `LockConstraintBlock` this state (its drag flag and offsets, the lock's progress).
 */
typealias VoiceRecorderState = BoolState
