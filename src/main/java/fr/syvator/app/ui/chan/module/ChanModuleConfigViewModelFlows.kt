package fr.syvator.app.ui.chan.module

/*
 * ChanModuleConfigFragment's names for what ChanModuleConfigViewModel holds: the screen state,
 * the snackbar message, the user-search requests it emits and the event entry point.
 */

/** The screen's state (ChanModuleConfigFragment collects it). */
internal val ChanModuleConfigViewModel.stateFlow get() = state

/** The snackbar message, null when none is shown. */
internal val ChanModuleConfigViewModel.snackbarFlow get() = message

/** The user searches to launch, one per role to fill. */
internal val ChanModuleConfigViewModel.effectFlow get() = events

/** Hands a search result to the view model. */
internal fun ChanModuleConfigViewModel.process(event: SearchResultEvent) = dispatch(event)

/** The snackbar message itself, which SnackbarActionHandler clears once the snackbar is done. */
internal val ChanModuleConfigViewModel.messageState get() = _message
