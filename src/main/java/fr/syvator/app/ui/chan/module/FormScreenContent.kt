package fr.syvator.app.ui.chan.module

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.github.brarotro.kotoseform.compose.FormScreen

/**
 * Draws the form screen across all available space. The scaffold padding becomes content padding,
 * so the form stays clear of the system bars.
 */
@Composable
internal fun FormScreenContent(
    paddingValues: PaddingValues,
) = FormScreen(modifier = Modifier.fillMaxSize(), contentPadding = paddingValues)
