package pelbevan.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

// The summary card has no extra content.
internal val SummaryCardLambda: @Composable ColumnScope.() -> Unit = {
}
