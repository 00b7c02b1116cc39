package app.ui.sharedfiles

import android.content.Context
import android.text.format.Formatter
import androidx.compose.ui.Modifier
import fr.syvator.app.R
import fr.syvator.app.form.pager.LocalExtraColors
import app.form.pager.Paddings2
import app.text.StringResource

internal class FileTotalSizeText(private val context: Context, private val firstSize: Long, private val secondSize: Long) : kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Int, kotlin.Unit> {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.v()) {
            composer.x()
        } else {
            val modifier = androidx.compose.foundation.layout.PaddingKt.padding(
                Modifier,
                (composer.m(LocalExtraColors) as Paddings2).defaultPadding
            )
            // Both byte counts become locale-aware, human-readable sizes, in this order, before
            // filling the string's two arguments.
            val list = kotlin.collections.asList(arrayOf(
                Formatter.formatFileSize(context, firstSize),
                Formatter.formatFileSize(context, secondSize)
            ))
            val params = kotlinx.collections.immutable.persistentListOf().addAll(list)
            val text = StringResource(
                R.string.shared_files_file_total_size, 
                params
            ).resolveComposable(composer)
            // An unresolved string shows as empty text rather than failing.
            androidx.compose.material3.TextKt.Text(text ?: "", modifier, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131068)
        }
    }
}
