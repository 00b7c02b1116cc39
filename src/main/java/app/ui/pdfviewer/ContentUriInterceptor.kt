package app.ui.pdfviewer

import android.content.Context
import android.net.Uri
import android.webkit.WebResourceResponse
import timber.log.Timber

class ContentUriInterceptor(val context: Context) : androidx.webkit.WebViewAssetLoader.PathHandler {
    /**
     * Every URL is served as a PDF; a failed open is logged and yields null instead of throwing.
     */
    override fun a(url: String): WebResourceResponse? {
        return try {
            WebResourceResponse(
                "application/pdf",
                "UTF-8",
                context.contentResolver.openInputStream(Uri.parse(url))
            )
        } catch (e: Exception) {
            Timber.k(e)
            null
        }
    }
}
