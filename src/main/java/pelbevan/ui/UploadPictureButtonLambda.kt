/*
 * Supplies only the localized upload-picture label as row content, leaving the button and its
 * click handling to the caller.
 */
package pelbevan.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

internal val UploadPictureButtonLambda: @Composable RowScope.() -> Unit = {
	Text(
		text = stringResource(R.string.ok_chimio_summary_upload_picture_button_label),
	)
}
