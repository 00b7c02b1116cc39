package app.chat

/**
 * The mic lock's constraints in [RecordButtonContent] are the compiled [ConstrainBottomOffset], found under this name:
 * the same form (the lock's reference, a size, the record state), the lock sized and lifted with the state's progress.
 */
typealias LockConstraintBlock = ConstrainBottomOffset
