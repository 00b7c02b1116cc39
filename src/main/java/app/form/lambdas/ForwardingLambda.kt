/*
 * Passes its argument on to delegate, adapted by kind: kind 0 expects a Long and forwards it
 * unchanged, kind 1 expects a SharedFilesDetailsViewModel.FileProgress and forwards an
 * AttachmentOpener.Document.Uri built from its uri, and any other kind forwards a WebView as is.
 * The delegate's result is dropped.
 */
package app.form.lambdas

import android.webkit.WebView
import app.ui2.AttachmentOpener
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailsViewModel
import io.github.brarotro.kotoseform.compose.fields.defaultDateTimeFormatter
import java.time.format.DateTimeFormatter

class ForwardingLambda(@JvmField val kind: Int, @JvmField val delegate: kotlin.jvm.functions.Function1<Any?, Any?>) : kotlin.jvm.functions.Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val action = delegate
        if (kind != 0) {
            if (kind == 1) {
                val progress = p1 as SharedFilesDetailsViewModel.FileProgress
                action.invoke(AttachmentOpener.Document.Uri(progress.uri))
            } else {
                val view = p1 as WebView
                action.invoke(view)
            }
        } else {
            val value = p1 as Long
            val formatter: DateTimeFormatter = defaultDateTimeFormatter
            action.invoke(value)
        }
        return Unit
    }
}
