package app.pelbevan.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.github.brarotro.kotoseform.compose.FormScreen

@Composable
internal fun FormScreenContent(
    modifier: Modifier,
    paddingValues: PaddingValues
) {
    // The form fills all available space, and the scaffold padding is passed as the content
    // padding.
    FormScreen(
        modifier = modifier.fillMaxSize().imePadding(),
        contentPadding = paddingValues
    )
}
