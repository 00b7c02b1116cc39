package screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The invitation loader's status (RegisterFormRoute) under the names that the route passes:
 * app.ui.compose's renderStatus (PrescriberSearchStatus.kt) draws it.
 */
@Composable
fun renderStatus(
    loading: Boolean,
    error: String?,
    screenState: PaddingValues,
    modifier: Modifier = Modifier,
    action: () -> Unit,
) = app.ui.compose.renderStatus(
    isLoading = loading,
    errorMessage = error,
    contentPadding = screenState,
    modifier = modifier,
    retry = action,
)
