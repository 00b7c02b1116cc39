@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package webview

import android.webkit.WebView
import com.google.accompanist.web.WebViewState
import org.json.JSONObject

/**
 * The prescription form's web view as the screen drives it (PrescriptionScreenContent2,
 * PrescriptionUrlLoadEffect): the web view that [state] shows, and the app's messages to its page.
 * A message is the JSON object {"type", "payload"} that the page's bridge posts back too,
 * delivered to the page as a window "message" event.
 */
class WebViewHolder(private val state: WebViewState) {

    /** The web view, once created. */
    fun view(): WebView? = state.webView

    /** Asks the page to save its form. */
    fun save() = post(JSONObject().put("type", "save")) {}

    /** Moves the page to [route] (a document's route, PrescriptionPage's webviewRouteData); [onDone] runs once posted. */
    fun navigateToRoute(route: String, onDone: () -> Unit) =
        post(JSONObject().put("type", "navigate").put("payload", JSONObject().put("route", route))) { onDone() }

    /** Asks the page whether the document may be signed ([checkSign]) or generated ([checkGenerate]): PrescriptionEvent.Check. */
    fun check(checkSign: Boolean, checkGenerate: Boolean) = post(
        JSONObject().put("type", "check").put("payload", JSONObject().put("checkSign", checkSign).put("checkGenerate", checkGenerate))
    ) {}

    private fun post(message: JSONObject, onDone: () -> Unit) {
        val view = view() ?: return
        view.evaluateJavascript("window.postMessage($message, '*')") { onDone() }
    }
}
