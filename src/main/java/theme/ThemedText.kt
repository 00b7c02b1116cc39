package theme

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.form.pager.LocalAppColorScheme

/** Text in the app theme's on-surface colour. */
@Composable
fun ThemedText(text: String, modifier: Modifier = Modifier, style: TextStyle = LocalTextStyle.current) {
    Text(text = text, modifier = modifier, style = style, color = LocalAppColorScheme.current.onSurface.value)
}

/** [ThemedText] with the default style, under the name PrescriptionNoDoctorScreen calls. */
@Composable
fun themedText(text: String, modifier: Modifier = Modifier) = ThemedText(text, modifier)
