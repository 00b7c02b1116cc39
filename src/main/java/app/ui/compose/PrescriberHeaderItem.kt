package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.designsystem.labelText
import app.ui.text.getString2
import fr.syvator.app.R

/**
 * The head of the prescriber list (PrescriberListContent's first item, shown alone while a search
 * runs): the query that was searched for, then the spinner while loading, else the retry action that
 * runs the search again. Laid out as renderStatus's status column: centred, 8.dp apart.
 */
@Composable
fun PrescriberHeaderItem(onRetry: () -> Unit, query: String, isLoading: Boolean) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        query.labelText()
        if (isLoading) {
            CircularProgressIndicator()
            Text(R.string.loading.getString2())
        } else {
            TextButton(onRetry) {
                RetryButton()
            }
        }
    }
}
