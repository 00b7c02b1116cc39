/*
 * Holds composable slots for the professional directory screen: a title from a string resource,
 * two icons and a snackbar.
 */
package app.team.directory

import androidx.compose.material3.Icon
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.chan.form.ComposeUtils
import fr.syvator.app.R
import z0.f3_2
import z0.g3_2

object ProfessionalDirectoryLambdas {
    /**
     * Each slot is one lambda instance reused by every caller.
     */
    val titleContent: @Composable () -> Unit = {
        Text(ComposeUtils.getString2(R.string.team_settings_professional_information_directory))
    }

    val topBarContent: @Composable () -> Unit = {
        Icon(t0.a_2.a(), contentDescription = null)
    }

    val fabContent: @Composable () -> Unit = {
        Icon(v0.n_2.a(), contentDescription = null)
    }

    /**
     * Both colors come from the current value of g3_2.a_5, cast to f3_2; any other provided type
     * throws ClassCastException.
     */
    val itemContent: @Composable (SnackbarData) -> Unit = { item ->
        Snackbar(
            item,
            containerColor = (g3_2.a_5.current as f3_2).w,
            contentColor = (g3_2.a_5.current as f3_2).x,
        )
    }
}
