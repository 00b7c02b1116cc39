/*
 * Invoked as a plain function, it asks the input callbacks to remove its stored attachment.
 */
package fr.syvator.app.ui.chat

internal class ClickDispatcher(
  private val dispatcher: ChatInputCallbacks,
  private val callback: ChatViewModel.FileToUpload
) : () -> Unit {

  override operator fun invoke() {
    dispatcher.removeAttachment(callback)
  }
}
