/*
 * Provides the activity's lazyFilterContent value as LocalForm, then draws FormContentLambda, so
 * the form screen reads that form, padded by formState.
 */
package fr.syvator.app.ui.search

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import io.github.brarotro.kotoseform.compose.LocalForm

@Composable
fun FilterActivity.FilterComposableLambda(formState: PaddingValues) {
    CompositionLocalProvider(
        LocalForm provides lazyFilterContent.value
    ) {
        FormContentLambda(formState)
    }
}
