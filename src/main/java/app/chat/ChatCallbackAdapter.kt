package app.chat

import fr.syvator.app.ui.chat.ChatViewModel

/** Adaptateur pour passer une référence de fonction à un callback `() -> Unit`. */
private class ChatCallbackAdapter(private val viewModel: ChatViewModel) : () -> Unit {
  /**
   * Always sends with info = null; callers cannot pass module info.
   */
  override fun invoke() {
    viewModel.sendPatientModule(info = null)
  }
}
