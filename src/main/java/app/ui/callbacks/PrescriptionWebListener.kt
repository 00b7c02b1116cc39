/*
 * Reacts to two events for the prescription screen: a web message posted by the page's form and a
 * fragment result from the renew modal. The owner must be a MutableState<Boolean> for web messages
 * and a PrescriptionFragment for fragment results.
 */
package app.ui.callbacks

import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentResultListener
import app.prescription.PrescriptionRenewModalBottomResult
import fr.syvator.app.ui.prescription.main.PrescriptionFragment
import fr.syvator.app.ui.prescription.main.PrescriptionIntent
import androidx.webkit.JavaScriptReplyProxy
import androidx.webkit.WebMessageCompat
import androidx.webkit.WebViewCompat
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import timber.log.Timber

/**
 * Handles web messages from the prescription form and the renew modal result,
 * depending on what [owner] is.
 */
class PrescriptionWebListener(private val owner: Any) : FragmentResultListener, WebViewCompat.WebMessageListener {

    override fun onPostMessage(
        view: WebView,
        message: WebMessageCompat,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: JavaScriptReplyProxy,
    ) {
        Timber.i("wml-message: ${message.data}")
        // Messages with null data are skipped, and this method only ever sets the flag to true,
        // never back to false.
        message.data?.let { messageData ->
            if (try {
                // Invalid JSON, or a top-level value that is not an object, throws here; the error
                // is logged and the result is false.
                val json = Json.decodeFromString(
                    JsonElement.serializer(),
                    messageData,
                ).jsonObject
                // For example, {"type":"formLoaded"} matches, while a missing type or a JSON null
                // yields null and does not match.
                json["type"]?.jsonPrimitive?.contentOrNull == "formLoaded"
            } catch (e: Exception) {
                Timber.w(e)
                false
            }
            ) {
                (owner as MutableState<Boolean>).value = true
            }
        }
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // Other request keys, and a bundle without the expected result, are ignored.
        when (requestKey) {
            "prescription_renew_modal_bottom_key" -> androidx.core.os.BundleCompat.getParcelable(
                bundle,
                "prescription_renew_modal_bottom_result",
                PrescriptionRenewModalBottomResult::class.java,
            )?.let {
                (owner as PrescriptionFragment).prescriptionViewModel.process(
                    PrescriptionIntent.OnRenew(it.renewSeries),
                )
            }
        }
    }
}
