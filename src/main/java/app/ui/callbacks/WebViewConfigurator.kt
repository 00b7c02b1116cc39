/*
 * Configures a WebView for kind 0, enabling scripting, DOM storage and nested scrolling, injecting
 * a padding script and registering a message bridge to onMessage; any other kind forwards its
 * argument to onMessage as an event.
 */
package app.ui.callbacks

import android.webkit.WebView
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import fr.syvator.app.ui.prescription.main.PrescriptionEvent as SearchEvent
import app.ui.screens.PaddingScript.script as PADDING_SCRIPT
import fr.syvator.app.ui.prescription.main.PrescriptionFormBridge as WebMessageForwarder
import timber.log.Timber

class WebViewConfigurator(
    private val kind: Int,
    private val allowedOrigin: String,
    private val onMessage: (SearchEvent) -> Unit
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val wv = p1 as WebView
                androidx.core.view.ViewCompat.setNestedScrollingEnabled(wv, true)
                wv.settings.javaScriptEnabled = true
                wv.settings.domStorageEnabled = true
                if (WebViewFeature.isFeatureSupported("DOCUMENT_START_SCRIPT")) {
                    // The "*" rule applies the script to pages of any origin.
                    WebViewCompat.addDocumentStartJavaScript(wv, PADDING_SCRIPT, setOf("*"))
                } else {
                    Timber.d("DocumentStartScript not supported")
                }
                if (!WebViewFeature.isFeatureSupported("WEB_MESSAGE_LISTENER")) {
                    Timber.d("WebMessageListener not supported")
                } else {
                    // Only pages from allowedOrigin can post to this listener; FormConfigurator
                    // kind 0 removes it by the same name.
                    WebViewCompat.addWebMessageListener(wv, "pandalabAndroid", setOf(allowedOrigin), WebMessageForwarder(onMessage))
                }
            }
            else -> onMessage(p1 as SearchEvent)
        }
    }
}
