package app.flow

import android.annotation.SuppressLint
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.autofill.Autofill
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType

/**
 * Returns an instance of [AutofillHelper] used to handle autofill operations.
 *
 * Reuses the autofill node of the tree whose list equals [node]; otherwise cancels autofill for the
 * existing nodes and registers a new node in the tree.
 *
 * @param node the list identifying the autofill node of the input field.
 * @param onFill callback function called when an autofill value is applied.
 * @return the helper, or null below Android 8.0 (O).
 */
@Composable
@SuppressLint("NewApi")
fun rememberAutofillHelper(node: List<*>, onFill: (value: String) -> Unit): AutofillHelper? {

    // Callers get null below Android 8.0 (O) and must handle it.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        return null
    }

    val context = LocalContext.current

    val autofill = LocalAutofill.current



    val pendingFill = remember { mutableStateOf(false) }

    val pendingCancel = remember { mutableStateOf(false) }

    // Nodes are matched by list equality, so an equal list reuses the registered node across
    // recompositions.
    val fieldState: AutofillNode = LocalAutofillTree.current.children.values.find { it.autofillTypes == node } ?: run {

         LocalAutofillTree.current.children.values.forEach {

            // Before a new node is registered, autofill is cancelled for every node already in the
            // tree.
            autofill?.cancelAutofillForNode(it)
        }

        // After onFill runs, pendingFill is set to true.
        val fillCallback = remember(onFill) {
            { value: String ->
                onFill(value)
                pendingFill.value = true
            }
        }

         // The new node is stored in the tree under its own key it.id, so the next lookup by node
         // finds it.
         AutofillNode(
            node.filterIsInstance<AutofillType>(),
            onFill = fillCallback
        ).also { LocalAutofillTree.current.children[it.id] = it }
    }

    // Remembered without keys: the helper keeps the first context, autofill and fieldState, even
    // if node later changes.
    return remember { AutofillHelper(context, pendingFill, autofill, fieldState, pendingCancel) }
}
