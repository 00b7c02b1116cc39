package app.form.pager

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** [title] set in the theme's title style. */
@Composable
fun TitledText(title: String) {
    Text(title, style = MaterialTheme.typography.titleSmall)
}
