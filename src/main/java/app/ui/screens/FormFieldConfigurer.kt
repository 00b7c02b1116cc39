/*
 * Applies one of four fixed configuration steps, with branch choosing both the step and the type
 * that value must have. The steps detach the pandalabAndroid message listener from a WebView, set
 * a paragraph's header text, make a label's visibility conditional, or add a required-field rule
 * to a dropdown.
 */
package app.ui.screens

import android.webkit.WebView
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import app.support.SupportCondition
import app.text.StringResource
import fr.syvator.app.R
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.RequiredFieldRule
import io.github.brarotro.kotoseform.setValue
import io.github.brarotro.kotoseform.fields.DropDownField
import io.github.brarotro.kotoseform.fields.LabelField
import io.github.brarotro.kotoseform.fields.ParagraphField
import kotlinx.collections.immutable.persistentListOf

class FormFieldConfigurer(private val branch: Int) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when(branch) {
            0 -> {
                val webView = (value as WebView)
                // On WebViews without the web message listener feature, removal is skipped.
                if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)) {
                    WebViewCompat.removeWebMessageListener(webView, "pandalabAndroid")
                }
            }
            1 -> {
                (value as ParagraphField).setValue(persistentListOf(StringResource(R.string.shared_files_invitation_form_header)))
            }
            // The condition refers to the contact-invitation-email field.
            2 -> (value as LabelField).visibleCondition = Condition(arrayOf("contact-invitation-email"), SupportCondition(5))
            else -> (value as DropDownField<Any?>).addRule(RequiredFieldRule())
        }
    }

}
