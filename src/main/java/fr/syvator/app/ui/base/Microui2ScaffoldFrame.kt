package fr.syvator.app.ui.base

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable

/**
 * A screen's frame: a scaffold with [snackbarHost] at its bottom and [content] given the inner
 * padding (AccountInformationSubFormFragment's ScaffoldContentLambda).
 */
@Composable
fun Microui2ScaffoldFrame(
    snackbarHost: @Composable () -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) {
    Scaffold(snackbarHost = snackbarHost, content = content)
}
