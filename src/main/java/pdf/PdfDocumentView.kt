/*
 * Renders every page of a PDF into a bitmap off the main thread, then lists the bitmaps in a lazy
 * column. produceState starts from an empty list and renders again when the uri changes. A missing
 * descriptor or any exception yields an empty list.
 */
package pdf

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The pages of the PDF file at [uri], one under the other, each drawn to the screen's width. A
 * file that can't be opened as a PDF shows nothing.
 */
@Composable
fun PdfDocumentView(modifier: Modifier, uri: Uri) {
    val context = LocalContext.current
    // The display's full pixel width is used for every bitmap, whatever width the modifier gives
    // the list.
    val width = context.resources.displayMetrics.widthPixels
    // The uri is the producer's key, so a new uri renders again; until rendering ends, the list is
    // empty and nothing shows.
    val pages by produceState(initialValue = emptyList<Bitmap>(), uri) {
        // Opening the file and rendering the pages run on the IO dispatcher, so the UI thread is
        // not blocked.
        value = withContext(Dispatchers.IO) {
            try {
                // A null descriptor falls through to the empty list below; use closes the
                // descriptor after the renderer, and each page, have been closed.
                context.contentResolver.openFileDescriptor(uri, "r")?.use { descriptor ->
                    PdfRenderer(descriptor).use { renderer ->
                        (0 until renderer.pageCount).map { index ->
                            renderer.openPage(index).use { page ->
                                val height = width * page.height / page.width.coerceAtLeast(1)
                                // The height keeps the page's aspect ratio in integer pixels, for
                                // example 1080 wide with a 612 by 792 page gives 1080 * 792 / 612
                                // = 1397; both coercions keep the sizes at least 1, because
                                // createBitmap rejects a zero size.
                                Bitmap.createBitmap(width, height.coerceAtLeast(1), Bitmap.Config.ARGB_8888).also {
                                    // Rendering draws over the bitmap's existing pixels, so this
                                    // makes the areas a page leaves empty white rather than
                                    // transparent.
                                    it.eraseColor(Color.WHITE)
                                    // With no clip and no transform, the page is scaled to fill
                                    // the whole bitmap.
                                    page.render(it, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                                }
                            }
                        }
                    }
                } ?: emptyList()
            } catch (e: Exception) {
                // Any exception, such as a file that is not a PDF, is only logged as a warning and
                // leaves the view empty.
                Timber.w(e, "PDF can't be rendered")
                emptyList()
            }
        }
    }
    LazyColumn(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Each bitmap is one item, scaled to the column's width with FillWidth.
        items(pages) { page ->
            Image(
                bitmap = page.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
            )
        }
    }
}
