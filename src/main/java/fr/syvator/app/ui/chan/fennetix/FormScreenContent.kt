package fr.syvator.app.ui.chan.fennetix

import androidx.compose.foundation.layout.g_2
import androidx.compose.runtime.Composable
import image.decode.c1_2
import image.decode.p2_2
import io.github.brarotro.kotoseform.compose.FormScreen

/**
 * Meant to run inside FormProvider, which supplies LocalForm around it.
 */
@Composable
internal fun FormScreenContent(
    formScreenState: c1_2,
) = FormScreen(
    modifier = p2_2.r(g_2.c),
    screenState = formScreenState,
)
