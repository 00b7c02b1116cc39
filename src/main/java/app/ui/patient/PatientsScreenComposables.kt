package app.ui.patient

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val patientsScreen: @Composable () -> Unit = {
    Icon(
        v0.b_2.a(),
        contentDescription = null,
    )
}
