package app.chat

import android.net.Uri
import app.ui2.EventDispatcher
import fr.syvator.app.ui.chat.ChatViewModel

private class ChatDelegateFunction(
    private val chatOperation: Int,
    private val receiver: Any,
) : Function1<Any, Unit> {
  override fun invoke(param: Any) {
    // 0 needs a ChatViewModel receiver and Uri param; others an EventDispatcher. Mismatches throw
    // ClassCastException.
    when (chatOperation) {
      0 -> (receiver as ChatViewModel).addUriFile(param as Uri)
      else -> (receiver as EventDispatcher<Any>).dispatch(param)
    }
  }
}
