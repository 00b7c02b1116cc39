/*
 * Picks a viewer screen for a message attachment or a Document and starts it on the held activity.
 * Each entry point builds at most one Intent and starts it only when that Intent is non-null, so
 * unmatched content opens nothing. Images other than SVG go to ImageViewerActivity. PDFs go to
 * PdfViewerActivity only when isWebViewUpToDate passes. Every other attachment falls back to
 * DocumentActivity. Both openMessageAttachment and openDocument send attachment documents through
 * the private createIntent, which repeats the same order: image, then PDF, then generic.
 */
package app.ui2

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import app.ui.imageviewer.ImageViewerAttachment
import app.ui.pdfviewer.PdfViewerAttachment
import attachments.AttachmentConverter
import files.UriMimeTypes
import fr.syvator.app.domain.entities.BaseAttachment
import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.ui.media.documents.DocumentAction
import fr.syvator.app.ui.media.documents.DocumentActivity
import fr.syvator.app.ui.media.image.ImageViewerActivity
import fr.syvator.app.ui.media.pdf.PdfViewerActivity
import java.lang.reflect.InvocationTargetException
import java.util.EnumSet
import webview.WebViewPackages

/**
 * The activity serves three roles: it is the Context for every Intent, the component that starts
 * them, and the source of the PackageManager used for the WebView lookup.
 */
class AttachmentOpener(val context: AppCompatActivity) {
    /**
     * These are the three shapes of content that can be opened. openDocument matches on them
     * exhaustively, so adding a subclass requires a new branch there.
     */
    sealed class Document {
        data class Attachment(
            val attachment : BaseAttachment,
            val previewUri: android.net.Uri? = null,
            val previewUrl: String? = null,
            val canDownload : Boolean = true,
            val canShare : Boolean = true,
        ) : Document()

        /**
         * If mimeType is null, openDocument resolves the type from the URI, and only image types
         * open.
         */
        data class Uri(
            val uri: android.net.Uri,
            val mimeType: String? = null,
            val filename: String? = null,
            val canDownload : Boolean = true,
            val canShare : Boolean = true,
        ) : Document()

        /**
         * openDocument derives both the type and the filename from the url text. For example, a
         * path ending in scan.jpg yields image/jpeg and the filename scan.jpg.
         */
        data class Url(
            val url: String,
            val previewUri: android.net.Uri? = null,
            val previewUrl: String? = null,
            val sha1: String? = null,
            val mimeType: String? = null,
            val filename: String? = null,
            val canDownload : Boolean = true,
            val canShare : Boolean = true,
        ) : Document()
    }

    /**
     * A missing attachment, or one AttachmentConverter does not support, gives a null intent, so
     * nothing starts. Images take their preview and original link from the message extra. Other
     * types try the PDF viewer first and otherwise go through createIntent.
     */
    fun openMessageAttachment(message: IMessage, possibleActions: EnumSet<DocumentAction> = DocumentAction.allActions) {
        val intent = message.attachment?.let {
            if (!AttachmentConverter.isSupported(it)) {
                null // Unsupported media types won't open
            } else if (it.mimeType?.startsWith("image/") == true && it.mimeType != "image/svg+xml" || it.mimeType == MediaStore.Images.Media.CONTENT_TYPE) {
                val preview = message.extra?.let { extra ->
                    val uri = extra.preview
                    return@let uri
                }
                val originalUrl = message.extra?.let { extra ->
                    val uri = extra.option
                    // Don't send CDN URL as the original url
                    return@let if (uri == it.cdnUrl) null else uri
                }

                ImageViewerActivity.createIntent(
                    context,
                    ImageViewerAttachment(
                        it.filename,
                        it.sha1,
                        it.mimeType,
                        it.size,
                        it.cdnUrl,
                        preview,
                        originalUrl
                    ),
                    possibleActions
                )
            } else {
                // A PDF is recognised from either of two sources: the attachment's mimeType, or
                // the extension of the option link's last path segment. For example, a link ending
                // in report.pdf gives the extension pdf and the type application/pdf, even when
                // the attachment's own type is generic.
                val originalMimeType = message.attachment?.mimeType
                val originalUrlExtraDecoded = message.extra?.option?.let(Uri::parse)
                val originalUrlExtraFilename = originalUrlExtraDecoded?.lastPathSegment
                val mimeTypeFromOriginalUrl = originalUrlExtraFilename
                    ?.let {
                        MimeTypeMap.getSingleton()
                            .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(it))
                    }

                // For PDFs, check if WebView version is up to date before trying to open the PdfViewer
                val isPdf = originalMimeType?.startsWith("application/pdf") == true
                        || mimeTypeFromOriginalUrl?.startsWith("application/pdf") == true
                // A PDF with an old or undetectable WebView goes through createIntent. That method
                // checks only the attachment's mimeType and ends at DocumentActivity.
                if (isPdf && isWebViewUpToDate()) {
                    // The Save and Share membership of possibleActions becomes the viewer's two
                    // booleans, and the option link is passed as previewUrl.
                    PdfViewerActivity.createIntent(
                        context,
                        PdfViewerAttachment(
                            it.filename,
                            it.sha1,
                            it.mimeType,
                            it.size,
                            it.cdnUrl,
                            previewUrl = message.extra?.option
                        ),
                        DocumentAction.Save in possibleActions,
                        DocumentAction.Share in possibleActions
                    )
                } else {
                    // The document keeps its default true flags, while the permitted actions
                    // travel separately as possibleActions.
                    val document = Document.Attachment(it)
                    createIntent(document, possibleActions)
                }
            }
        }

        if (intent != null) {
            context.startActivity(intent)
        }
    }

    /**
     * The viewer is chosen from the attachment's mimeType alone, and a null type skips straight to
     * DocumentActivity. The image viewer gets no preview or original link here. The PDF viewer
     * takes canDownload and canShare from the document rather than from the action set.
     */
    private fun createIntent(document: Document.Attachment, actions: EnumSet<DocumentAction>): Intent {
        val mimeType = document.attachment.mimeType
        val attachment = document.attachment

        return if ((mimeType != null) && (mimeType.startsWith("image/") && mimeType != "image/svg+xml" || mimeType == MediaStore.Images.Media.CONTENT_TYPE)) {
            ImageViewerActivity.createIntent(
                context,
                ImageViewerAttachment(
                    attachment.filename,
                    attachment.sha1,
                    attachment.mimeType,
                    attachment.size,
                    attachment.cdnUrl
                ),
                actions
            )
        } else if ((mimeType != null) && mimeType.startsWith("application/pdf") && isWebViewUpToDate()) {
            // For PDFs, check if WebView version is up to date before trying to open the PdfViewer
            PdfViewerActivity.createIntent(
                context,
                PdfViewerAttachment(
                    attachment.filename,
                    attachment.sha1,
                    attachment.mimeType,
                    attachment.size,
                    attachment.cdnUrl
                ),
                document.canDownload,
                document.canShare
            )
        } else {
            DocumentActivity.IntentBuilder.createIntent(
                context,
                attachment,
                actions,
                DocumentAction.None
            )
        }
    }

    /** True when the installed WebView's major version is at least 89. */
    @Suppress("SpellCheckingInspection")
    fun isWebViewUpToDate(): Boolean {
        // Up to three lookups run in order: the public API on 26 and above, a reflective helper
        // below 26, then a package-name lookup. Each caught reflection failure becomes null
        // instead of throwing.
        var webViewPackage: PackageInfo? = if (Build.VERSION.SDK_INT >= 26) {
            WebView.getCurrentWebViewPackage()
        } else try {
            WebViewPackages.reflectCurrentPackage()
        } catch (e: ClassNotFoundException) {
            null
        } catch (e: IllegalAccessException) {
            null
        } catch (e: InvocationTargetException) {
            null
        } catch (e: NoSuchMethodException) {
            null
        }

        // This block is also reached on 26 and above when getCurrentWebViewPackage returns null.
        // API 23 and below use WebViewFactory, and higher levels use WebViewUpdateService.
        if (webViewPackage == null) {
            val wvPackName = try {
                if (Build.VERSION.SDK_INT <= 23) {
                    Class.forName("android.webkit.WebViewFactory")
                        .getMethod("getWebViewPackageName").invoke(null) as String?
                } else {
                    Class.forName("android.webkit.WebViewUpdateService")
                        .getMethod("getCurrentWebViewPackageName").invoke(null) as String?
                }
            } catch (e: ClassNotFoundException) {
                null
            } catch (e: IllegalAccessException) {
                null
            } catch (e: InvocationTargetException) {
                null
            } catch (e: NoSuchMethodException) {
                null
            }

            if (wvPackName != null) {
                webViewPackage = try {
                    // An unknown package name leaves webViewPackage null, which ends in false.
                    context.packageManager.getPackageInfo(wvPackName, 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    null
                }
            }
        }

        val versionName = webViewPackage?.versionName
        if (versionName != null) {
            // The major version is the text before the first dot, so "90.0.4430.91" gives 90 and
            // passes. With no dot, indexOf returns -1 and substring throws, so the regex takes the
            // first digit run instead: "91" gives 91. A non-numeric prefix such as "beta.2" gives
            // 0.
            val version = try {
                val endIndex = versionName.indexOf(".")

                versionName.substring(0, endIndex).toIntOrNull() ?: 0
            } catch (e: StringIndexOutOfBoundsException) {
                Regex("(\\d+)").find(versionName)?.value?.toIntOrNull() ?: 0
            }

            return version >= 89
        }

        // A missing package or versionName counts as outdated, which keeps PDFs away from
        // PdfViewerActivity.
        return false
    }

    /**
     * URLs open only as images or PDFs, URIs open only as images, and attachments go through
     * createIntent. Any other case yields null, and no activity starts.
     */
    fun openDocument(document: Document, possibleActions : EnumSet<DocumentAction> = DocumentAction.allActions) {
        val intent = when(document) {
            is Document.Url -> {
                val url = document.url

                // The type comes only from the URL's extension, so an extensionless URL gets a
                // null mimeType and reaches the null branch.
                val extension = MimeTypeMap.getFileExtensionFromUrl(url)
                val mimeType = MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(extension)

                // The last path segment becomes the filename; it is null when the URL has no path.
                val filename = Uri.parse(url).lastPathSegment

                if((mimeType != null) && (mimeType.startsWith("image/") && mimeType != "image/svg+xml" || mimeType == MediaStore.Images.Media.CONTENT_TYPE)) {
                    ImageViewerActivity.createIntent(
                        context,
                        ImageViewerAttachment(
                            filename,
                            null,
                            mimeType,
                            cdnUrl = url
                        ),
                        possibleActions,
                    )
                } else if (mimeType?.startsWith("application/pdf") == true && isWebViewUpToDate()) {
                    // For PDFs, check if WebView version is up to date before trying to open the PdfViewer
                    PdfViewerActivity.createIntent(
                        context,
                        PdfViewerAttachment(
                            filename,
                            mimeType = mimeType,
                            cdnUrl = url
                        ),
                        canDownload = DocumentAction.Save in possibleActions,
                        canShare = DocumentAction.Share in possibleActions
                    )
                } else {
                    null
                }
            }

            is Document.Attachment -> {
                createIntent(document, possibleActions)
            }

            is Document.Uri -> {
                // An explicit mimeType takes priority. Otherwise UriMimeTypes.resolve supplies
                // one, and a null result means no intent.
                val mimeType = document.mimeType
                    ?: UriMimeTypes.resolve(context, document.uri)

                if ((mimeType != null) && (mimeType.startsWith("image/") && mimeType != "image/svg+xml" || mimeType == MediaStore.Images.Media.CONTENT_TYPE)) {
                    // This Intent is built by hand: the URI goes under "uri" and the EnumSet goes
                    // as a Serializable extra under "action_list_intent_name".
                    val intent = Intent(context, ImageViewerActivity::class.java)
                    intent.putExtra("uri", document.uri)
                    intent.putExtra("action_list_intent_name", possibleActions)

                    intent
                } else {
                    null
                }
            }
        }

        if(intent != null) {
            context.startActivity(intent)
        }
    }

    companion object {
        /** [openDocument] with every action allowed, for Java callers (DocumentRequestSupplier kind 0). */
        @JvmStatic
        fun openDocumentWithDefaults(opener: AttachmentOpener, document: Document) = opener.openDocument(document)
    }
}
