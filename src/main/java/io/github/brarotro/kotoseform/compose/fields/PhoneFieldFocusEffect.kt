/*
 * Requests focus on the given requester once, when this effect first enters composition.
 */
package io.github.brarotro.kotoseform.compose.fields

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.focus.FocusRequester

@Composable
fun PhoneFieldFocusEffect(
    focusRequester: FocusRequester
) {
    // Keying on Unit stops recompositions from requesting focus again.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}
