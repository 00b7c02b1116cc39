/*
 * Single-argument callback that either opens a chat message in the attachment view model or
 * prepares the WebView it receives. Setup enables JavaScript and DOM storage and sets the user
 * agent from the environment. It then adds a document-start script and a message listener, each
 * only if the WebView reports that feature, and logs a debug line otherwise.
 */
package app.ui.attachment

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import app.storage.Environment
import app.ui.screens.EnvironmentState
import app.ui.screens.WebMessageHandler
import app.ui.screens.WebScripts
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.ui.attachment.AttachmentHomeFragment
import timber.log.Timber

// kind 0: opens the given message; otherwise: sets up the received WebView
class WebViewConfigurer(
  val kind: Int,
  val target: Any?,
  val extra: Any?
) : (Any?) -> Any? {
  override fun invoke(value: Any?): Any? {
    when (kind) {
      0 -> (target as AttachmentHomeFragment).viewModel.selectMessage(extra as ChatMessage)
      else -> {
        val view = value as WebView
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        view.settings.userAgentString = (target as EnvironmentState).environment.userAgent
        if (WebViewFeature.isFeatureSupported("DOCUMENT_START_SCRIPT")) {
          // The "*" rule makes the script run at document start on every origin.
          WebViewCompat.addDocumentStartJavaScript(view, WebScripts.documentStartScript, setOf("*"))
        } else {
          Timber.d("DocumentStartScript not supported")
        }
        if (WebViewFeature.isFeatureSupported("WEB_MESSAGE_LISTENER")) {
          // The listener accepts messages only from the origin of the environment's emergency URL.
          // It hands them to a WebMessageHandler bound to the state in extra.
          WebViewCompat.addWebMessageListener(
            view,
            "pandalabAndroid",
            setOf(Environment.originOf(Environment.emergencyUrl((target as EnvironmentState).pdlb))),
            WebMessageHandler(0, extra as MutableState<*>)
          )
        } else {
          Timber.d("WebMessageListener not supported")
        }
      }
    }
    return Unit
  }
}
