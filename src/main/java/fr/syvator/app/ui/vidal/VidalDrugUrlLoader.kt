package fr.syvator.app.ui.vidal

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.google.accompanist.web.AccompanistWebViewClient
import extensions.openInBrowser
import java.util.regex.Pattern

/**
 * Keeps links under the base URL inside the web view and opens every other link in an external
 * browser.
 */
class VidalDrugUrlLoader(
    private val activity: VidalDrugActivity,
    private val scope: VidalDrugUiState,
    private val viewModel: MutableIntState,
    private val pagerState: MutableState<String>
) : AccompanistWebViewClient() {

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Clear history when the selected document's page starts loading
        if (url == pagerState.value) {
            // Runs only on an exact match with the selected document's URL, so pages opened from
            // that document do not clear history.
            view.clearHistory()
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url.toString()
        val baseUrl = activity.viewModel.value.baseUrl
        // if url starts with baseUrl > we are still in the Vidal domain
        if (url.startsWith(baseUrl)) {
            // Matches "/smr-" followed later by "html" anywhere in the URL.
            val pattern = Pattern.compile("/smr-.*html")
            val matcher = pattern.matcher(url)
            if (matcher.find()) {
                // select the SMR/ASMR document in the left menu
                val index = scope.documents.indexOfFirst { it.type == VidalDrugUiState.DocumentType.SMR_ASMR }
                if (index != -1) {
                    viewModel.intValue = index // 0 based
                }
            }
            return super.shouldOverrideUrlLoading(view, request)
        }
        // redirect the user to an external browser
        activity.openInBrowser(url)
        // True tells the web view not to load this URL itself.
        return true
    }

}
