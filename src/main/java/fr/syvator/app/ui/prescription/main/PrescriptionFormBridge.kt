package fr.syvator.app.ui.prescription.main

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.webkit.JavaScriptReplyProxy
import androidx.webkit.WebMessageCompat
import androidx.webkit.WebViewCompat
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import timber.log.Timber

/**
 * The prescription form page's bridge ("pandalabAndroid", as every web screen of the app names it):
 * the page's messages, {"type", "payload"} as the Horus Health page posts them, become the
 * [PrescriptionEvent]s that [onEvent] gets (DualLambda kind 0): "formLoaded", "formValidation"
 * ({formIsValid}), "setPrescriptionSlug" ({slug}) and "check", the page's answer to the app's check
 * ({canSignOrGenerate, checkSign, checkGenerate}). A web view without message listeners calls
 * [postMessage] as a JavaScript interface of the same name; either way the page calls
 * `pandalabAndroid.postMessage(text)`.
 */
class PrescriptionFormBridge(private val onEvent: (PrescriptionEvent) -> Unit) : WebViewCompat.WebMessageListener {

    private val main = Handler(Looper.getMainLooper())

    override fun onPostMessage(view: WebView, message: WebMessageCompat, sourceOrigin: Uri, isMainFrame: Boolean, replyProxy: JavaScriptReplyProxy) {
        message.data?.let { postMessage(it) }
    }

    @JavascriptInterface
    fun postMessage(data: String) {
        val event = try {
            parse(Json.parseToJsonElement(data).jsonObject)
        } catch (e: Exception) {
            Timber.e(e, "Error while parsing a postMessage")
            null
        }
        if (event != null) main.post { onEvent(event) }
    }

    private fun parse(json: JsonObject): PrescriptionEvent? {
        val payload = json["payload"]?.jsonObject
        fun flag(name: String) = payload!!.getValue(name).jsonPrimitive.boolean
        return when (json["type"]?.jsonPrimitive?.content) {
            "formLoaded" -> PrescriptionEvent.OnFormLoaded
            "formValidation" -> PrescriptionEvent.OnPrescriptionValidationChanged(flag("formIsValid"))
            "setPrescriptionSlug" -> PrescriptionEvent.SetPrescriptionSlug(payload!!.getValue("slug").jsonPrimitive.content)
            "check" -> PrescriptionEvent.Check(flag("canSignOrGenerate"), flag("checkSign"), flag("checkGenerate"))
            else -> null
        }
    }
}
