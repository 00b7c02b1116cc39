package app.ui.usermedicalshare

/**
 * What the user medical share screen sends its view model; the sheet sends none yet.
 */
sealed interface UiAction
