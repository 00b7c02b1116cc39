/*
 * Shows file upload progress. UploadStatusContent draws only when the resource is a
 * Resource.ResourceProgress, and renders nothing for null or any other kind. It shows a spacer, a
 * heading with the whole-number percent, and then UploadProgressContent, which draws a full-width
 * bar and a "done / total" size line formatted for the device.
 */
package app.form.pager

import android.text.format.Formatter
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import fr.syvator.app.R
import results.FileOpProgress
import results.Resource

/**
 * The default spacing reads LocalExtraColors, so inside AppTheme it comes from the Paddings2 that
 * AppTheme provides.
 */
@Composable
fun UploadStatusContent(
    modifier: Modifier,
    enabled: Boolean?,
    spacing: Dp = LocalExtraColors.current.smallPadding,
    uploadResource: Resource<*>?
) {
    (uploadResource as? Resource.ResourceProgress)?.also {
        Column(modifier) {
            Spacer(modifier = Modifier.height(spacing))
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        style = MaterialTheme.typography.bodyLarge.toSpanStyle()
                    ) {
                        append(stringResource(R.string.uploadingFile))
                    }
                    withStyle(
                        style = MaterialTheme.typography.bodyMedium.toSpanStyle()
                    ) {
                        // toInt() truncates, so a percent of 42.9 shows as "42 %".
                        append(" (${it.progress.getPercent().toInt()} %)")
                    }
                }
            )
            UploadProgressContent(progress = it.progress)
        }
    }
}

@Composable
fun UploadProgressContent(
    progress: FileOpProgress,
    modifier: Modifier = Modifier
) {
    val localContext = LocalContext.current
    // Keyed on the whole progress object, so a new FileOpProgress reformats the byte count. The
    // total below is keyed only on totalSize and is kept while the size stays the same.
    val size by remember(progress) {
        derivedStateOf {
            Formatter.formatShortFileSize(localContext, progress.bytesProcessed)
        }
    }
    val total by remember(progress.totalSize) {
        derivedStateOf {
            Formatter.formatShortFileSize(localContext, progress.totalSize)
        }
    }
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        LinearProgressIndicator(
            progress = { progress.getPercent() / 100f },
            modifier = Modifier.fillMaxWidth()
        )
        Text(
            text = "$size / $total"
        )
    }
}
