package app.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState

/** The latest [value] as a State that stays the same object across recompositions. */
@Composable
fun <T> rememberAsState(value: T): State<T> = rememberUpdatedState(value)
