package app.ui.callbacks

import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentResultListener
import app.prescription.PrescriptionRenewModalBottomResult
import fr.syvator.app.ui.prescription.main.PrescriptionFragment
import fr.syvator.app.ui.prescription.main.PrescriptionIntent
import io.sentry.l5_2
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import timber.log.Timber

/**
 * Handles web messages from the prescription form, the renew modal result and a Sentry callback,
 * depending on what [owner] is.
 */
class PrescriptionWebListener(private val owner: Any) : FragmentResultListener, w8.c_2.a_2, io.sentry.util.f_2.a_2 {

    /**
     * Only a JSON object whose "type" is the string "formLoaded" sets the owner state to true. Any
     * other message leaves it unchanged.
     */
    override fun a(
        view: WebView,
        message: io.sentry.s1_2,
        sourceOrigin: Uri,
        isMainFrame: x8.g_2,
    ) {
        Timber.f("wml-message: ${message.b()}")
        // A null body is logged but otherwise ignored.
        message.b()?.let { messageData ->
            if (try {
                val json = Json.decodeFromString(
                    JsonElement.serializer(),
                    messageData,
                ).jsonObject
                json["type"]?.jsonPrimitive?.contentOrNull == "formLoaded"
            } catch (e: Exception) {
                Timber.k(e)
                false
            }
            ) {
                (owner as MutableState<Boolean>).value = true
            }
        }
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // Only the renew modal key is handled. A null result sends no intent.
        when (requestKey) {
            "prescription_renew_modal_bottom_key" -> androidx.core.os.BundleCompat.getParcelable(
                bundle,
                "prescription_renew_modal_bottom_result",
                PrescriptionRenewModalBottomResult::class.java,
            )?.let {
                (owner as PrescriptionFragment).prescriptionViewModel.handleIntent(
                    PrescriptionIntent.OnRenew(it.renewSeries),
                )
            }
        }
    }

    /**
     * The owner must be an l5_2 here.
     */
    override fun c(): Any? = l5_2.d(owner as l5_2)
}
