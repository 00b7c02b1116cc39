package patient.survey

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import v0.b_2

internal object LoadingComposables {

    /**
     * A null content description makes accessibility services skip this icon.
     */
    val loadingIndicator: @Composable () -> Unit = {
        Icon(b_2.a(), contentDescription = null)
    }
}
