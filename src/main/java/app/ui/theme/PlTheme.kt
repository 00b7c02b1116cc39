package app.ui.theme

import androidx.compose.runtime.Composable
import app.form.pager.AppTheme

/** The app's theme under the name VidalIndicationFragment uses: [AppTheme], dark or light. */
@Composable
fun PlTheme(darkTheme: Boolean, content: @Composable () -> Unit) {
    AppTheme(darkTheme, content)
}
