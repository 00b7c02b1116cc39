package app.ui.nav

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.collections.immutable.ImmutableList

/** The location screen's state: the zip code search field and the zip codes matching it. */
data class LocationState(
    val searchQuery: MutableState<TextFieldValue>,
    val zipCodes: ImmutableList<String>,
)
