package app.ui.vidal

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object VidalComposables {

    /** Close icon of the drug screen's back button. */
    val defaultIconLambda: @Composable () -> Unit = { Icon(Icons.Filled.Close, null) }

    /** Share icon of the drug screen's top bar. */
    val shareIconLambda: @Composable () -> Unit = { Icon(Icons.Filled.Share, null) }
}
