package app.team.directory

import androidx.compose.material3.Icon
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.chan.form.ComposeUtils
import fr.syvator.app.R
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt

/**
 * Shared singleton lambdas give each slot a stable instance across recompositions.
 */
object ProfessionalDirectoryLambdas {
    val titleContent: @Composable () -> Unit = {
        Text(ComposeUtils.getString2(R.string.team_settings_professional_information_directory))
    }

    val topBarContent: @Composable () -> Unit = {
        Icon(androidx.compose.material.icons.automirrored.filled.ArrowBackKt.getArrowBack(), contentDescription = null)
    }

    val fabContent: @Composable () -> Unit = {
        Icon(androidx.compose.material.icons.filled.CloseKt.getClose(), contentDescription = null)
    }

    /**
     * The colour holder must be an ColorScheme; any other provided type throws.
     */
    val itemContent: @Composable (SnackbarData) -> Unit = { item ->
        Snackbar(
            item,
            containerColor = (ColorSchemeKt.LocalColorScheme.current as ColorScheme).w,
            contentColor = (ColorSchemeKt.LocalColorScheme.current as ColorScheme).x,
        )
    }
}
