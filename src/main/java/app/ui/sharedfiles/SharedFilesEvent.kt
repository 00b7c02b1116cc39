/*
 * Events sent to the screen; DismissActivity, the only one, follows a successful submit.
 */
package app.ui.sharedfiles

sealed class SharedFilesEvent {
    data object DismissActivity : SharedFilesEvent()
}
