package app.resources

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

/**
 * The text of string resource [id] formatted with [formatArgs]. For a teleconsultation the
 * resource's `<name>_teleconsultation` variant is read where the app has one.
 */
@SuppressLint("DiscouragedApi")
@Composable
@ReadOnlyComposable
fun teleconsultStringResource(id: Int, teleconsult: Boolean?, vararg formatArgs: Any): String {
    val res = resources()
    val variant = if (teleconsult == true) {
        res.getIdentifier(res.getResourceEntryName(id) + "_teleconsultation", "string", LocalContext.current.packageName)
    } else 0
    return stringResource(if (variant != 0) variant else id, *formatArgs)
}
