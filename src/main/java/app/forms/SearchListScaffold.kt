/*
 * Draws a search screen inside a Scaffold. A column holds a row with the optional back arrow and
 * the single-line search field, then the caller's header and list. The caller also supplies the
 * bottom bar. Each edit to the field is written into the shared query state and then passed on, so
 * the caller's state and callback stay in step. Focus is requested once, after composition, when
 * asked for.
 */
package app.forms

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue

/**
 * A searchable list (the medical-share lists' umsSearchList): the search field over [header] and
 * the list ([content]), [bottomBar] under them. [query] holds the field's text and [onQueryChange]
 * gets each change; [autoFocus] puts the focus in the field when shown, [showBackButton] adds a
 * back arrow that goes back like the system back.
 */
@Composable
fun SearchListScaffold(
    query: MutableState<TextFieldValue>,
    placeholder: String,
    onQueryChange: (TextFieldValue) -> Unit,
    keyboardActions: KeyboardActions,
    autoFocus: Boolean,
    showBackButton: Boolean,
    header: @Composable ColumnScope.() -> Unit,
    bottomBar: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    // Remembered so that the same requester survives recomposition; the field's modifier attaches
    // it, and the effect below then asks it for focus.
    val focusRequester = remember { FocusRequester() }
    // Null when the composition provides no dispatcher owner; the arrow's click then does nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // The Scaffold's inner padding is applied to the column so that the list does not sit under
    // the bottom bar.
    Scaffold(bottomBar = bottomBar) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (showBackButton) {
                    IconButton(onClick = { backDispatcher?.onBackPressed() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                }
                // The field shows only what query holds. A change is written to the state before
                // onQueryChange runs, so the callback sees the state already updated.
                OutlinedTextField(
                    value = query.value,
                    onValueChange = { value ->
                        query.value = value
                        onQueryChange(value)
                    },
                    modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                    placeholder = { Text(placeholder) },
                    leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = keyboardActions,
                )
            }
            // The header sits between the search row and the list, in the column's scope.
            header()
            content()
        }
    }
    // Effects run after the composition is applied, so the field's focusRequester is attached by
    // then. Keyed on the remembered requester, the effect runs once while it stays shown.
    if (autoFocus) {
        LaunchedEffect(focusRequester) { focusRequester.requestFocus() }
    }
}
