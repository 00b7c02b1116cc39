package fr.syvator.app.ui.patient.horushealth

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import app.ui2.AttachmentOpener
import com.google.accompanist.web.AccompanistWebViewClient

/**
 * The partner page's web view client: a failure to load the page itself ends the wait (the
 * loading cover's skip shows at once) and shows its description in the fragment's dialog; a link
 * to a PDF opens in the app's document viewer ([fragment]'s documentRouter) rather than in the page.
 */
class HorusHealthWebViewClient(
    private val fragment: PatientsHorusHealthHomeFragment,
    private val showDialog: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val isLoading: MutableState<Boolean>,
) : AccompanistWebViewClient() {

    override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        if (request?.isForMainFrame != true) return
        errorMessage.value = error?.description?.toString()
        isLoading.value = true
        showDialog.value = true
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url ?: return false
        if (url.path?.endsWith(".pdf") != true) return false
        fragment.documentRouter.openDocument(AttachmentOpener.Document.Url(url.toString()))
        return true
    }
}
