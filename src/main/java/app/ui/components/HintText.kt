package app.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** A hint above a field (the professional identification step's "fill your RPPS/ADELI number"). */
@Composable
fun HintText(text: String) {
    Text(text = text, style = MaterialTheme.typography.bodyMedium)
}
