package app.ui.form2

import androidx.compose.runtime.Composable
import app.ui.fields.SearchFieldItem

/**
 * Passes the state straight to SearchFieldItem, with nothing added.
 */
@Composable
fun FormContentLambda(state: ListItemState<SearchItem>) {
    SearchFieldItem(state)
}
