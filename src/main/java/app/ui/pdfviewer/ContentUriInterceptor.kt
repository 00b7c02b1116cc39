/*
 * Answers asset-loader path requests with a PDF response whose stream comes from the content
 * resolver.
 */
package app.ui.pdfviewer

import android.content.Context
import android.net.Uri
import android.webkit.WebResourceResponse
import androidx.webkit.WebViewAssetLoader
import timber.log.Timber

class ContentUriInterceptor(val context: Context) : WebViewAssetLoader.PathHandler {
    override fun handle(url: String): WebResourceResponse? {
        return try {
            WebResourceResponse(
                "application/pdf",
                "UTF-8",
                context.contentResolver.openInputStream(Uri.parse(url))
            )
        } catch (e: Exception) {
            // Any failure to open is logged as a warning and yields null, so the caller falls back
            // to its default handling.
            Timber.w(e)
            null
        }
    }
}
