package fr.syvator.app.search

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.search.LoadingIndicator

/**
 * The screen's scaffold as the chemo validation screen calls it: [topBar] above, the scaffold's
 * padding handed to [content]; the legal information sheet (LawsScaffoldContent) gives a [snackbarHost].
 */
@Composable
fun AppScaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    snackbarHost: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    Scaffold(modifier = modifier, topBar = topBar, snackbarHost = snackbarHost, content = content)
}

/** A loading indicator while [isLoading], else [content] in a box filling the space. */
@Composable
fun LoadableContent(isLoading: Boolean, content: @Composable BoxScope.() -> Unit) {
    if (isLoading) {
        LoadingIndicator()
    } else {
        Box(modifier = Modifier.fillMaxSize(), content = content)
    }
}
