/*
 * Performs one of two actions chosen by mode, and first, second and third are read as different
 * types in each. Mode 0 configures a WebView: it enables JavaScript and DOM storage, sets the
 * environment's user agent, injects the fragment's start script for every origin, and attaches a
 * prescription listener that accepts only the emergency URL's origin. Any other mode applies the
 * transform in first to the message whose id is third and merges the result into the list.
 */
package app.ui.screens

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import app.datasource2.MessageStore
import app.storage.Environment
import app.ui.callbacks.PrescriptionWebListener
import fr.syvator.app.domain.entities.Message
import fr.syvator.app.domain.entities.Messages
import fr.syvator.app.ui.emergency.EmergencyHomeFragment
import timber.log.Timber

class WebViewOrMessagesAction(private val first: Any?, private val second: Any?, private val third: Any?, private val mode: Int): Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when(mode) {
            0 -> {
                val webView = value as WebView
                webView.settings.javaScriptEnabled = true
                webView.settings.domStorageEnabled = true
                val environment = (first as EnvironmentState)
                webView.settings.userAgentString = environment.environment.sanitizedUserAgent
                if (WebViewFeature.isFeatureSupported(WebViewFeature.DOCUMENT_START_SCRIPT)) {
                    // On WebViews without document start script support, injection is skipped and
                    // only logged, and the same holds for the listener below.
                    WebViewCompat.addDocumentStartJavaScript(webView, (second as EmergencyHomeFragment).injectedScript, setOf("*"))
                } else {
                    Timber.d("DocumentStartScript not supported")
                }
                if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)) {
                    WebViewCompat.addWebMessageListener(webView, (second as EmergencyHomeFragment).bridgeName, setOf(Environment.originOf(Environment.emergencyUrl(environment.pdlb))), PrescriptionWebListener(third as MutableState<Boolean>))
                } else {
                    Timber.d("WebMessageListener not supported")
                }
                // Mode 0 returns Unit, and the other mode returns the new Messages copy.
                Unit
            } else -> {
                // A null input starts from an empty Messages. If no id matches, the transform
                // receives null and its result is still merged.
                val messages = value as Messages? ?: Messages()
                val at = messages.messages.firstOrNull{ it.id == third as String }
                val updated = (first as (Message?) -> Message)(at)
                messages.copy(messages = (second as MessageStore.Companion).mergeMessages(messages.messages, listOf(updated)))
            }
        }
    }

}
