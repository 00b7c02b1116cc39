/*
 * Draws an avatar picker row: a tappable avatar on the left, and to its right either the upload
 * status or a delete button with a hint. A null state shows only the "+" avatar. A non-null upload
 * result takes precedence over the delete button, and the delete button shows only when there is
 * no result and an avatar URL exists. Clicks go to onClick and onRemove, so the caller owns all
 * changes to the state.
 */
package app.ui.form2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import fr.syvator.app.R
import app.form.pager.UploadStatusContent
import app.ui.avatar.AvatarSize
import app.ui.avatar.Avatar
import results.Resource

@Composable
fun ImageUploadField(
    state: AvatarFieldState?,
    onClick: () -> Unit,
    onRemove: () -> Unit,
) {
    // IntrinsicSize.Max fixes the row height to its tallest child. This gives the weighted Box in
    // the Column below a bounded height to fill.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.Bottom,
    ) {
        // With no state the avatar shows "+" as its initials and has no URL.
        val initials = state?.let {
            it.initials
        } ?: "+"
        val avatarUrl = state?.avatarUrl
        val size = AvatarSize.LARGE
        Avatar(
            initials,
            avatarUrl,
            null,
            modifier = Modifier
                .clip(RoundedCornerShape(size.cornerRadius))
                .clickable(onClick = onClick),
            size = size,
        )

        if (state != null) {
            val result = state.avatarUploadResult
            // While any upload result is present, the delete button and hint stay hidden, even if
            // avatarUrl is also set.
            if (result != null) {
                UploadStatusContent(
                    Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterVertically)
                        .padding(start = 16.dp),
                    true,
                    0.dp,
                    result,
                )
                // Only a ResourceError yields text. A blank error message is treated as no
                // message, so no error Text appears.
                val error = (result as? Resource.ResourceError)
                    ?.error
                    ?.errorMessage()
                    ?.takeIf { it.isNotBlank() }

                error?.let {
                    Text(
                        text = it,
                        color = MaterialTheme.colorScheme.error,
                    )
                }
            } else if (state.avatarUrl != null) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The weighted Box takes the height the hint text leaves and pins the delete
                    // button to its right-centre.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                    ) {
                        Button(
                            onClick = onRemove,
                            modifier = Modifier.align(Alignment.CenterEnd),
                            shape = MaterialTheme.shapes.small,
                            colors = ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.colorScheme.errorContainer,
                                contentColor = MaterialTheme.colorScheme.error,
                            ),
                            contentPadding = PaddingValues(horizontal = 8.dp),
                        ) {
                            Icon(
                                imageVector = Icons.Filled.Delete,
                                contentDescription = null,
                            )
                        }
                    }
                    Text(
                        text = stringResource(R.string.tap_image_to_change),
                        modifier = Modifier.padding(start = 8.dp),
                        style = MaterialTheme.typography.labelSmall.copy(
                            color = MaterialTheme.colorScheme.primary,
                            fontStyle = FontStyle.Italic,
                        ),
                    )
                }
            }
        }
    }
}
