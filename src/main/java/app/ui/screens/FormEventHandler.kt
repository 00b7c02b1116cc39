/*
 * Acts as both a WebView message listener and an activity result callback, and the expected type
 * of listener depends on the use. A web message whose JSON type is formLoaded sets a Boolean
 * Compose state to true. An activity result is routed by action: 1 recomputes the onboarding
 * activity's missing permissions and hands them to its view model, and any other value makes a
 * patient details fragment navigate to the returned destination.
 */
package app.ui.screens

import android.net.Uri
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.compose.runtime.MutableState
import androidx.webkit.JavaScriptReplyProxy
import androidx.webkit.WebMessageCompat
import androidx.webkit.WebViewCompat
import app.navigation2.Destination
import fr.syvator.app.ui.onboarding.OnBoardingActivity
import fr.syvator.app.ui.patient.PatientDetailsFragment
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import timber.log.Timber

class FormEventHandler(private val action: Int, private val listener: Any) : WebViewCompat.WebMessageListener, ActivityResultCallback<Any?> {
    override fun onPostMessage(
        view: WebView,
        message: WebMessageCompat,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: JavaScriptReplyProxy
    ) {
        Timber.i("wml-message: ${message.data}")
        message.data?.let{
            val formLoaded = try {
                // Text that is not a JSON object is logged and yields null, and a missing type
                // yields false.
                val type = Json.parseToJsonElement(it).jsonObject["type"]?.jsonPrimitive?.contentOrNull
                type == "formLoaded"
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
            // Comparing with true skips both the false case and the null error case, so the state
            // is only ever set to true.
            if (formLoaded == true) {
                (listener as MutableState<Boolean>).value = true
            }
        }
    }

    override fun onActivityResult(result: Any?) {
        when(action) {
            1 -> {
                // This cast only checks the result type; its contents are not read.
                result as ActivityResult
                val activity = listener as OnBoardingActivity
                activity.viewModel.updateGrantedPermissions(activity.missingPermissions())
            } else -> {
                // A null result skips navigation.
                val destination = result as Destination?
                if (destination != null) {
                    (listener as PatientDetailsFragment).tracker.navigateTo(destination)
                }
            }
        }
    }

}
