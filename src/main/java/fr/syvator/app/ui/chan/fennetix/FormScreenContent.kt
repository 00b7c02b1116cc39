package fr.syvator.app.ui.chan.fennetix

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composable
import image.decode.c1_2
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt
import io.github.brarotro.kotoseform.compose.FormScreen

/**
 * Meant to run inside FormProvider, which supplies LocalForm around it.
 */
@Composable
internal fun FormScreenContent(
    formScreenState: c1_2,
) = FormScreen(
    modifier = androidx.compose.foundation.layout.imePadding(SizeKt.FillWholeMaxSize),
    screenState = formScreenState,
)
