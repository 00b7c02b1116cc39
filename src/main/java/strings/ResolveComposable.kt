package strings

import androidx.compose.runtime.Composable
import app.text.StringResource

/**
 * Text of a resource that may be absent, for views that always show a string (ErrorField): an
 * absent resource gives "".
 */
@Composable
fun StringResource?.resolveComposable(): String = this?.resolveComposable().orEmpty()
