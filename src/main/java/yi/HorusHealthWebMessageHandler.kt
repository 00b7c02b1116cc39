/*
 * Receives postMessage calls from the page in the WebView, parses each one as JSON and dispatches
 * on its type field. Load notices flip the Compose init, form and history states, and form
 * validation results go to the fragment's view model. Parsing and lookup failures are logged, not
 * thrown.
 */
package yi

import android.net.Uri
import android.webkit.WebView

import androidx.compose.runtime.MutableState
import fr.syvator.app.ui.patient.horushealth.PatientsHorusHealthHomeFragment
import fr.syvator.app.ui.prescription.main.PrescriptionEvent
import fr.syvator.app.ui.prescription.main.PrescriptionIntent

import androidx.webkit.WebMessageCompat

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

import timber.log.Timber

import androidx.webkit.WebViewCompat
import androidx.webkit.JavaScriptReplyProxy

internal class HorusHealthWebMessageHandler(
    private val webView: WebView,
    private val initState: MutableState<Boolean>,
    private val formState: MutableState<Boolean>,
    private val historyState: MutableState<Boolean>,
    private val fragment: PatientsHorusHealthHomeFragment
) : WebViewCompat.WebMessageListener {

    override fun onPostMessage(
        view: WebView,
        message: WebMessageCompat,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: JavaScriptReplyProxy
    ) {
        // Messages without string data are ignored.
        message
            .data
            ?.let { data ->
                try {
                    val json = Json.decodeFromString<JsonElement>(data)
                    // A missing or JSON null type matches no branch below, so the message is only
                    // logged.
                    val type = json.jsonObject["type"]?.let { element ->
                        if (element is JsonNull) null else element.jsonPrimitive.content
                    }
                    Timber.i("wml-message-type: $type")
                    when (type) {
                        "initLoaded" -> {
                            initState.value = true
                            formState.value = true
                            // historyState makes only the first initLoaded clear the WebView's
                            // back and forward history; later ones just set the init and form
                            // states again.
                            if (!historyState.value) {
                                historyState.value = true
                                webView.clearHistory()
                            }
                        }

                        "formValidation" -> {
                            // A missing or non-boolean formIsValid yields null and sends nothing;
                            // a payload that is not an object throws and is caught below.
                            val check = json.jsonObject["payload"]?.let {
                                it.jsonObject["formIsValid"]?.jsonPrimitive?.booleanOrNull
                            }
                            if (check != null) {
                                fragment.viewModel.process(
                                    PrescriptionIntent.OnWebViewMessage(
                                        PrescriptionEvent.OnPrescriptionValidationChanged(check)
                                    )
                                )
                            }
                        }

                        "formLoaded" -> {
                            // nothing to do
                        }
                    }
                } catch (e: Exception) {
                    // This also catches non-JSON data, a non-object root and a non-primitive type.
                    Timber.e(e, "Error while parsing a postMessage")
                }
            }
    }
}
