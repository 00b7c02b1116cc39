/*
 * Shows a padded line of text with the used and the maximum total size. Each size is turned into
 * human-readable units and put into a string resource.
 */
package app.ui.sharedfiles

import android.content.Context
import android.text.format.Formatter
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fr.syvator.app.R
import app.form.pager.LocalExtraColors
import app.text.StringResource
import kotlinx.collections.immutable.persistentListOf

internal class FileTotalSizeText(private val context: Context, private val totalSize: Long, private val totalMaxSize: Long) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val modifier = Modifier.padding(LocalExtraColors.current.defaultPadding)
        val list = listOf(
            Formatter.formatFileSize(context, totalSize),
            Formatter.formatFileSize(context, totalMaxSize)
        )
        // The two formatted sizes become format arguments in this order: used size first, maximum
        // second.
        val params = persistentListOf<java.io.Serializable>().addAll(list)
        val text = StringResource(
            R.string.shared_files_file_total_size,
            params
        ).resolveComposable()
        // A null resolution is shown as empty text, not skipped.
        Text(text ?: "", modifier)
    }
}
