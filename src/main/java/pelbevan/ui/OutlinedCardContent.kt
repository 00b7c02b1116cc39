/*
 * Builds the inner content of an outlined card: a padded column with even spacing that holds a
 * title, the caller's content, and an optional clickable description row.
 */
package pelbevan.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal fun OutlinedCardContent(
	title: String,
	content: @Composable ColumnScope.() -> Unit,
	description: String?,
	onClick: () -> Unit
): @Composable ColumnScope.() -> Unit = {
	Column(
		modifier = Modifier
			.padding(8.dp),
		verticalArrangement = Arrangement.spacedBy(8.dp),
	) {
		Text(
			text = title,
			style = MaterialTheme.typography.titleLarge,
		)

		content()

		// With no description there is no clickable row, so onClick is never used.
		if(description != null) {
			NavigationTitleBar(
				text = description,
				onClick = onClick,
			)
		}
	}
}
