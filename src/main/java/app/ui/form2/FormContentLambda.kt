/*
 * Draws a ValueField by handing it unchanged to SearchFieldItem.
 */
package app.ui.form2

import androidx.compose.runtime.Composable
import app.ui.actions3.SearchFieldItem

@Composable
fun FormContentLambda(state: ValueField<*>) {
    SearchFieldItem(state)
}
