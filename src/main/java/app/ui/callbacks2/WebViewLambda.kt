/*
 * Implements one Function1 dispatched by label over four stored values. Label 0 manages autofill
 * when a field's focus changes. It removes overlapping nodes from the tree through ChatFormLambda
 * label 0, registers the node, and requests or cancels autofill. Any other label configures a
 * WebView: a one-time cache clear, JavaScript and DOM storage, the fragment's user agent, a
 * document-start padding script, and a message listener, each feature only when the device
 * supports it.
 */
package app.ui.callbacks2

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusState
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import app.form.pager.SharedFlags
import app.forms2.LazyValueSupplier
import app.storage.Environment
import app.ui.screens.PaddingScript
import fr.syvator.app.ui.patient.horushealth.PatientsHorusHealthHomeFragment
import androidx.compose.ui.autofill.AutofillNode as Node
import androidx.compose.ui.autofill.Autofill as NodeListener
import androidx.compose.ui.autofill.AutofillTree as NodeMap
import timber.log.Timber
import yi.HorusHealthWebMessageHandler

/**
 * Focus and WebView lambda dispatcher for mixed callback call sites.
 */
class WebViewLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val label: Int
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (label) {
            0 -> {
                val focusState = p1 as FocusState
                (first as NodeListener?)?.let { listener ->
                    val focused = focusState.isFocused
                    val node = third as Node

                    if (focused) {
                        val state = second as NodeMap

                        // Drops the other registered nodes that cover the same tags as this one.
                        val isDuplicate = ChatFormLambda(0, fourth as List<*>, node)
                        // Because the predicate excludes the current node by id, pruning never
                        // removes the node itself.
                        state.children.values.removeIf { isDuplicate.invoke(it) as Boolean }
                        // Registers the node only if its id is not already in the tree, so
                        // repeated focus keeps a single entry.
                        if (!state.children.containsKey(node.id)) {
                            state.children[node.id] = node
                        }

                        // The bounding box comes from FormBuilderLambda label 0, and without it no
                        // autofill request is made.
                        if (node.boundingBox != null) {
                            listener.requestAutofillForNode(node)
                        }

                    } else {
                        listener.cancelAutofillForNode(node)
                    }
                }
                Unit
            }
            else -> {

                // The flag is delegated to SharedFlags.sheetVisible. The cache is cleared only
                // while that flag is false, and the flag is then set true, so later WebViews skip
                // the clear until it is reset.
                var webCacheCleared by SharedFlags.sheetVisible
                (p1 as WebView).apply {
                    if (!webCacheCleared) {
                        clearCache(true)
                        webCacheCleared = true
                    }

                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    val fragment = first as PatientsHorusHealthHomeFragment
                    // The user agent is taken from the fragment's navigator, read when this
                    // WebView is configured.
                    settings.userAgentString = fragment
                        .navigator
                        .get()
                        .sanitizedUserAgent

                    if (WebViewFeature.isFeatureSupported(WebViewFeature.DOCUMENT_START_SCRIPT)) {
                        // The padding script runs at document start for every origin ("*").
                        WebViewCompat.addDocumentStartJavaScript(
                            this,
                            PaddingScript.script,
                            setOf("*")
                        )
                    } else {
                        Timber.d("DocumentStartScript not supported")
                    }

                    if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)) {
                        // The listener is registered under the fragment's client name and accepts
                        // messages only from the origin that Environment.originOf derives from the
                        // fragment's LazyValueSupplier value. The handler receives this WebView,
                        // the three state flags and the fragment.
                        WebViewCompat.addWebMessageListener(
                            this,
                            fragment.clientName,
                            setOf(Environment.originOf(LazyValueSupplier(4, fragment)() as String)),
                            HorusHealthWebMessageHandler(
                                this,
                                second as MutableState<Boolean>,
                                third as MutableState<Boolean>,
                                fourth as MutableState<Boolean>,
                                fragment
                            )
                        )
                    } else {
                        Timber.d("WebMessageListener not supported")
                    }
                }
                Unit
            }
        }
    }
}
