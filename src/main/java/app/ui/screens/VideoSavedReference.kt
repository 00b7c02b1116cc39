/*
 * Adapts a one-argument callback to a receiver chosen by function. 0 dispatches the value as an
 * event, the default 1 passes it as a saved video Uri to a chat view model, and other values
 * forward it as a certification result.
 */
package app.ui.screens

import android.net.Uri
import app.ui2.CertificationRepository
import app.ui2.EventDispatcher
import fr.syvator.app.ui.chat.ChatViewModel

public class VideoSavedReference(private val receiver: Any, private val function: Int = 1) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (function) {
            0 -> {
                (receiver as EventDispatcher<Any?>).dispatch(value)
            }
            1 -> {
                val uri = value as Uri
                (receiver as ChatViewModel).onVideoSaved(uri)
            }
            else -> {
                (receiver as CertificationRepository<Any?>).onResult(value)
            }
        }
    }

}
