/*
 * Pairs the editable search text, held in Compose state, with the immutable list of location
 * results.
 */
package app.ui.nav

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.collections.immutable.ImmutableList

data class LocationState(
    val search: MutableState<TextFieldValue>,
    val location: ImmutableList<LocationItem>,
)
