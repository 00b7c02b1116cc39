package formfields

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.dropDown
import io.github.brarotro.kotoseform.fields.DropDownField
import io.github.brarotro.kotoseform.fields.DropdownOption

/** A dropdown's options and the value picked in it, held outside the form ([stateDropDown]). */
class DropDownState<T>(
    val options: List<DropdownOption<T>>,
    val selected: MutableState<T?> = mutableStateOf(null),
)

/**
 * A dropdown over [state]'s options that starts on [state]'s value and writes each pick back to it
 * (the register form's category dropdown, app.forms2.RegisterFormLambda2). The caller adds it.
 */
fun <T> GroupBuilder.stateDropDown(state: DropDownState<T>, tag: String? = null): DropDownField<T> =
    dropDown(tag, state.options) {
        value = state.selected.value
        onValueChange = { state.selected.value = it }
    }
