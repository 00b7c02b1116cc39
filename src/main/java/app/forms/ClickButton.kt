package app.forms

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The search lists' "see more" button under the name ComposableItemContent imports; a null
 * [modifier] is the plain one.
 */
@Composable
fun ClickButton(modifier: Modifier?, onClick: () -> Any?) =
    app.search.ClickButton(modifier ?: Modifier) { onClick() }
