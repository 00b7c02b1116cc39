/*
 * Groups several small callbacks behind one function type, picking the behaviour by the kind given
 * at construction and casting the argument to what that kind expects. Branches that only cause
 * side effects return Unit, kind 3 returns the item's label, and unknown kinds return the argument
 * unchanged. A wrong argument type for a kind throws ClassCastException.
 */
package app.ui.callbacks

import android.webkit.WebView
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import app.ui.form.SelectableItem
import app.fields.MinDateRule
import io.github.brarotro.kotoseform.RequiredFieldRule
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.fields.DateTimeField
import io.github.brarotro.kotoseform.fields.LocalDateField
import java.time.LocalDate

class FormConfigurator(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            // Removes the listener under the same name that WebViewConfigurator kind 0 adds; the
            // feature check avoids the exception androidx.webkit throws on WebViews lacking the
            // feature.
            0 -> {
                val view = p1 as WebView
                if (WebViewFeature.isFeatureSupported("WEB_MESSAGE_LISTENER")) {
                    WebViewCompat.removeWebMessageListener(view, "pandalabAndroid")
                }
                Unit
            }
            // The default of 15 days ahead satisfies the rule that the date must be tomorrow or
            // later.
            1 -> {
                (p1 as LocalDateField).apply {
                    // Set default value to a date 15 days in the future
                    value = LocalDate.now().plusDays(15)

                    // Add min-date rule: minimum date is tomorrow
                    val minDate = LocalDate.now().plusDays(1)
                    addRule(MinDateRule(minDate))
                    addRule(RequiredFieldRule())
                }
                Unit
            }

            2 -> {
                p1 as DateTimeField
                Unit
            }
            3 -> (p1 as SelectableItem).label
            4 -> {
                (p1 as GroupBuilder).apply {
                    // Tag the entire group
                    tag = "zipcode-group"
                }
                Unit
            }
            else -> p1
        }
}
