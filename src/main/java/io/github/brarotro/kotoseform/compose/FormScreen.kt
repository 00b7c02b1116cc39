/*
 * Shows a Form's fields in a lazy column and connects that column to the form's events. FormScreen
 * reads the field list and, under the form's key, collects sealed events, scrolls to fields
 * reported as erroneous, and clears focus on a drag or a dismiss event. Each field is drawn
 * through fieldContent, by default DefaultFieldView, which animates the field in and out as its
 * visibility state changes. The helper effects launch coroutines tied to their keys, so they
 * restart when the form, the drag state or the dismiss event changes.
 */
package io.github.brarotro.kotoseform.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import io.github.brarotro.kotoseform.Field
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.SealedFormEvents
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Reading this with no provider throws, so FormScreen's default form argument needs a Form
 * provided higher in the tree unless one is passed in.
 */
val LocalForm: ProvidableCompositionLocal<Form> = staticCompositionLocalOf { error("No Form provided") }

@Composable
fun DefaultFieldView(field: Field<*>) {
    AnimatedVisibility(
        visible = field.isVisibleState.value,
        enter = fadeIn() + expandVertically(),
        exit = fadeOut() + shrinkVertically()
    ) {
        // Ties the field view's remembered state to the field's tag.
        key(field.tag) {
            field.view()
        }
    }
}

@Composable
fun DismissKeyboardEffect(
    event: Form.DismissKeyboardEvent?,
    onDismiss: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    // Keyed on the event object, so each new event reruns the block; a null event does nothing.
    LaunchedEffect(event) {
        if (event != null) {
            focusManager.clearFocus()
            onDismiss()
        }
    }
}

@Composable
fun HideKeyboardOnDragEffect(lazyListState: LazyListState, form: Form) {
    val dragging by lazyListState.interactionSource.collectIsDraggedAsState()
    // Reruns whenever the drag state flips, but only the start of a drag (true) stops editing.
    LaunchedEffect(dragging) {
        if (dragging) {
            form.stopEditing(true)
        }
    }
}

@Composable
fun ScrollToIndexEffect(form: Form, lazyListState: LazyListState) {
    // A value of -1 is filtered out below, so only real indexes scroll.
    val errorScrollIndex by form.errorScrollIndex
    LaunchedEffect(form) {
        // -1 means there is no error to scroll to
        snapshotFlow { errorScrollIndex }
            .filter { it != -1 }
            .collectLatest { index ->
                form.hasScrollToError()
                // Launched in the effect's scope rather than awaited, so the collector returns
                // while the animation runs.
                launch {
                    lazyListState.animateScrollToItem(index)
                }
            }
    }
}

@Composable
fun FormScreen(
    modifier: Modifier = Modifier,
    lazyListState: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical = if (!reverseLayout) Arrangement.Top else Arrangement.Bottom,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    hideKeyboardOnDrag: Boolean = true,
    onSealedEvent: ((SealedFormEvents) -> Unit)? = null,
    form: Form = LocalForm.current,
    fieldContent: @Composable (field: Field<*>) -> Unit = { field -> DefaultFieldView(field) },
    scrollable: Boolean = true,
) {
    // When form.key changes, all state and effects below are dropped and rebuilt for the new form.
    key(form.key) {
        val fields by form.fields
        val dismissKeyboardEvent = form.getDismissKeyboardEvent()

        // Holds the latest handler, so a new lambda on recomposition is used without restarting
        // the collection.
        val sealedEventHandler by rememberUpdatedState(onSealedEvent)
        if (sealedEventHandler != null) {
            // The collection starts only if a handler is non-null during composition.
            LaunchedEffect(form.getSealedFormEventsSharedFlow()) {
                form.getSealedFormEventsSharedFlow().collect { event -> sealedEventHandler?.invoke(event) }
            }
        }

        // Scrolls to the reported field unless it is already visible
        LaunchedEffect(Unit) {
            // Runs once per form key and looks the field up in the current list. For example, if
            // the third field is reported, its index is 2; the scroll is skipped if an item with
            // that field's key is already visible.
            snapshotFlow { form.fieldHasError }
                .map { field -> field to fields.indexOfFirst { it == field } }
                .collect { (field, index) ->
                    if (index != -1) {
                        val visibleItems = lazyListState.layoutInfo.visibleItemsInfo
                        if (visibleItems.any { it.key == field?.key }) return@collect
                        launch {
                            lazyListState.animateScrollToItem(index)
                        }
                    }
                }
        }
        LazyColumn(
            modifier = modifier,
            state = lazyListState,
            contentPadding = contentPadding,
            reverseLayout = reverseLayout,
            verticalArrangement = verticalArrangement,
            horizontalAlignment = horizontalAlignment,
            userScrollEnabled = scrollable,
        ) {
            // Keying items by Field.key keeps each item's state with its field when the list
            // changes; keys must be unique within the list.
            items(fields, key = Field<*>::key) { field ->
                fieldContent(field)
            }
        }
        ScrollToIndexEffect(form = form, lazyListState = lazyListState)
        if (hideKeyboardOnDrag) {
            HideKeyboardOnDragEffect(lazyListState = lazyListState, form = form)
        }

        // Passes the current event value, so the effect sees each new event as it is set.
        DismissKeyboardEffect(
            event = dismissKeyboardEvent.value,
            onDismiss = form::onKeyboardDismiss
        )
    }
}
