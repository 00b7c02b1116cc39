package design

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString

/** Styled [text] with its links (the password reset explanation, AuthScreens). */
@Composable
fun AnnotatedText(text: AnnotatedString, modifier: Modifier = Modifier) {
    Text(text = text, modifier = modifier)
}
