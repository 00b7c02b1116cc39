/*
 * Shows load status in a horizontally centered column with 8.dp between children. While isLoading
 * is true it shows a progress indicator and loading text. Otherwise, if errorMessage is not null,
 * it shows that message with a retry button.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import app.designsystem.labelText
import app.ui.layout.withHorizontalPadding
import app.ui.text.getString2
import fr.syvator.app.R
import androidx.compose.material3.TextButton

@Composable
fun renderStatus(
    isLoading: Boolean,
    errorMessage: String?,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
    retry: () -> Unit
) {
    Column(
        modifier = modifier.padding(withHorizontalPadding(contentPadding, LocalLayoutDirection.current, 16.dp)),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // isLoading is checked first, so an error message passed along with isLoading true is not
        // shown. With isLoading false and errorMessage null, the column stays empty.
        if (isLoading) {
            CircularProgressIndicator()
            Text(R.string.register_loading_invitation.getString2())
        } else if (errorMessage != null) {
            errorMessage.labelText()
            // retry is passed directly as the TextButton click handler, and RetryButton supplies
            // its label.
            TextButton(retry) {
                RetryButton()
            }
        }
    }
}
