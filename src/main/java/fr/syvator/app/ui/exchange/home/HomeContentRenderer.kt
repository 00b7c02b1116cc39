/*
 * Draws the form held in a FormState inside FormContainer with the given padding. Reading
 * formState.value here makes the composable recompose whenever the state changes.
 */
package fr.syvator.app.ui.exchange.home

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.exchange2.FormContainer
import app.exchange2.FormState

@Composable
fun HomeContentRenderer(formState: State<FormState>, paddingValues: PaddingValues) {
    FormContainer(formState.value.form, paddingValues)
}
