/*
 * Defines five snackbar renderers, each a composable that takes SnackbarData and draws a Material
 * 3 Snackbar with its own color pairing, taken from MaterialTheme.colorScheme, from
 * LocalAppColorScheme, or from Snackbar's defaults.
 */
package app.ui2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import app.form.pager.LocalAppColorScheme

/**
 * Error styling: the action reuses onError so it stays readable on the error container.
 */
val topBarLambda: @Composable (SnackbarData) -> Unit = {
    val colors = MaterialTheme.colorScheme
    Snackbar(
        snackbarData = it,
        containerColor = colors.error,
        contentColor = colors.onError,
        actionColor = colors.onError,
    )
}

/**
 * No actionColor is passed, so the action keeps Snackbar's default color.
 */
val iconLambda: @Composable (SnackbarData) -> Unit = {
    val colors = LocalAppColorScheme.current
    Snackbar(
        snackbarData = it,
        containerColor = colors.getOnSecondary.value,
        contentColor = colors.getPrimary.value
    )
}

/**
 * Mixes both schemes: the container and content come from the app scheme, and the action comes
 * from the Material primary.
 */
val logoLambda: @Composable (SnackbarData) -> Unit = {
    val colors = LocalAppColorScheme.current
    val appColor = MaterialTheme.colorScheme
    Snackbar(
        snackbarData = it,
        containerColor = colors.onPrimary.value,
        contentColor = colors.onSecondary.value,
        actionColor = appColor.primary
    )
}

val navIconLambda: @Composable (SnackbarData) -> Unit = {
    val colors = MaterialTheme.colorScheme
    Snackbar(
        snackbarData = it,
        containerColor = colors.primary,
        contentColor = colors.onPrimary,
    )
}

/**
 * Every color is left at Snackbar's defaults.
 */
val spacerLambda: @Composable (SnackbarData) -> Unit = {
    Snackbar(it)
}
