/*
 * Decides what the shared web view should load for the current prescription page. It uses the
 * caller's mutable states to remember the last page type, the last loaded URL and whether loading
 * has started. It is a plain function that reads state values once, so it takes effect only when
 * it is called again after the view state changes.
 */
package fr.syvator.app.ui.prescription.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ui.callbacks.PrescriptionScreenState
import webview.UrlLoader
import webview.WebViewHolder
import kotlin.reflect.KClass

fun PrescriptionUrlLoadEffect(
    webViewHolder: WebViewHolder,
    urlLoader: UrlLoader,
    viewStateHolder: State<PrescriptionScreenState>,
    lastScreenClass: MutableState<KClass<out PrescriptionPage>?>,
    pageLoaded: MutableState<Boolean>,
    currentUrl: MutableState<String?>,
    openInBrowser: State<Boolean>
) {
    // Reset the loaded flag whenever the kind of page changes
    viewStateHolder.value.prescriptionPage?.let {
        // A new page type resets pageLoaded; a new page of the same type keeps it.
        if (lastScreenClass.value != it::class) {
            pageLoaded.value = false
            lastScreenClass.value = it::class
        }
    }
    when (val page = viewStateHolder.value.prescriptionPage) {
        null, is PrescriptionPage.NoDoctor -> {}
        is PrescriptionPage.SummaryPage -> {
            if (openInBrowser.value) {
                webViewHolder.navigateToRoute(page.webviewRouteData) { }
                // Clearing currentUrl makes the next form page load even if its URL matches the
                // previous one.
                currentUrl.value = null
            }

        }
        is PrescriptionPage.FormWebViewPage -> {
            // Comparing against currentUrl stops repeated calls from reloading the same form.
            if (page.url != currentUrl.value) {
                if (openInBrowser.value) {
                    webViewHolder.navigateToRoute(page.webviewRouteData) {
                        pageLoaded.value = true
                    }
                } else {
                    // The user agent is set before loadUrl so the request uses the page's agent;
                    // if view() returns null, this step is skipped but the load still proceeds.
                    webViewHolder.view()?.settings?.userAgentString = page.userAgent
                    urlLoader.loadUrl(page.url, page.headers)
                    // On this path pageLoaded is set right after the load starts, whereas the
                    // route path sets it in the navigation callback.
                    pageLoaded.value = true
                }
                currentUrl.value = page.url
            }
        }
    }
}
