package app.ui.form2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import io.github.brarotro.kotoseform.compose.fieldPadding

/**
 * A centred progress indicator that stands in a form while its content loads.
 */
@Composable
fun ProgressPreview() {
    Box(modifier = Modifier.fillMaxWidth().fieldPadding(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
