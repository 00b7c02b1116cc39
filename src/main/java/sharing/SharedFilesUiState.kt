package sharing

/**
 * The shared-files screen's state as SharedFilesViewModel holds it: the view model keeps nothing
 * that changes, so the state is this single value.
 */
data object SharedFilesUiState
