package pelbevan

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance

/** Button appearances of the PelbeVan (ok-chimio) forms. */
object ButtonAppearances {
    /** The planning form's "stop cycle" submit button: full width, in the error colours. */
    val STOP_CYCLE: @Composable () -> ButtonFieldAppearance = {
        ButtonFieldAppearance(
            buttonColors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.error,
                contentColor = MaterialTheme.colorScheme.onError,
            ),
            width = ButtonFieldAppearance.ButtonWidth.FullWidth,
        )
    }
}
