/*
 * Builds the body of the patient sheet: a full-width LazyColumn with 8 dp padding and 8 dp spacing
 * whose items come from ListLambda over the given state and fragment.
 */
package app.minedex

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import app.ui.auth.ListLambda

/**
 * Returns the content lambda instead of emitting UI; ListLambda is remembered with state and
 * fragment as keys, so it is rebuilt only when either instance changes.
 */
fun MineDexContent(state: State<*>, fragment: MineDexPatientFragment2): @Composable () -> Unit = {
    val modifier = Modifier.fillMaxWidth()
        .nestedScroll(rememberNestedScrollInteropConnection())
    val contentPadding = PaddingValues(8.dp, 8.dp, 8.dp, 8.dp)
    val verticalArrangement = Arrangement.spacedBy(8.dp)
    val rememberedValue = remember(state, fragment) { ListLambda(state, fragment) }
    LazyColumn(
        modifier = modifier,
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement,
        content = rememberedValue::invoke
    )
}
