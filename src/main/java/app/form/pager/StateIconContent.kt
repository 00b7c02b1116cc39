package app.form.pager

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun StateIconContent(
    visibleState: MutableState<Boolean>
) {
    // Reading the state here recomposes this function and swaps the icon whenever the flag flips.
    if (visibleState.value) {
        Icon(
            imageVector = androidx.compose.material.icons.Icons.Filled.Visibility(),
            contentDescription = null
        )
    } else {
        Icon(
            imageVector = androidx.compose.material.icons.Icons.Filled.VisibilityOff(),
            contentDescription = null
        )
    }
}
