package io.github.brarotro.kotoseform.fields

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.github.brarotro.kotoseform.Field
import io.github.brarotro.kotoseform.compose.fieldPadding
import io.github.brarotro.kotoseform.compose.fields.DropdownField
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.State
import app.text.StringResource

/**
 * A field that is a dropdown menu with multiple options to select.
 * @param T The type of value this field holds
 * @param tag of the field
 */
class DropDownField<T>(
    tag: String? = null,
    possibleValues: List<DropdownOption<T>>,
    val placeholder: StringResource? = null,
    val isClearable: Boolean = false
) : Field<T>(tag) {

    /**
     * The options to choose from. Setting a new list clears the value when no option matches it.
     */
    @set:JvmSynthetic
    var possibleValues: List<DropdownOption<T>>
        get() = possibleValuesHolder.value
        set(value) {
            // Assigning an equal list does nothing, so the value is kept and no state write
            // happens.
            if (possibleValuesList != value) {
                possibleValuesList = value
                possibleValuesHolder.value = value
                when {
                    value.isNotEmpty() -> {
                        // The value survives only if some option holds an equal value. For
                        // example, value 3 with options 1 and 2 becomes null.
                        if (value.none { it.value == this.value }) this.value = null
                    }
                    else -> {
                        // An empty list always clears the value.
                        this.value = null
                    }
                }
            }
        }

    @PublishedApi
    internal val possibleValuesHolder: MutableState<List<DropdownOption<T>>> =
        mutableStateOf(possibleValues)

    @JvmSynthetic
    val possibleValuesState: State<List<DropdownOption<T>>> = possibleValuesHolder

    /**
     * Holds the last assigned list, which the setter compares against before writing the state
     * holder.
     */
    @PublishedApi
    internal var possibleValuesList: List<DropdownOption<T>> = possibleValues

    @PublishedApi
    internal val selectedOption: State<DropdownOption<T>?> = derivedStateOf {
        // Null when no option holds the current value.
        this.possibleValues.firstOrNull { it.value == value }
    }

    /**
     * Takes the option's value; the clear button and the menu of the dropdown call these.
     */
    fun select(option: DropdownOption<T>) {
        value = option.value
    }

    fun clear() {
        value = null
    }

    override fun setBaseValue(value: Any?) {
        // Values with no matching option are stored as null. The cast is unchecked, so only
        // equality with an option is tested.
        this.value = if (possibleValues.any { it.value == value }) value as T else null
    }

    /**
     * @property view contains the view of the dropdown as a @Composable function.
     * It includes a DropdownField with padding applied around the dropdown content.
     */
    override var view: @Composable (() -> Unit) = {
        DropdownField(
            field = this, modifier = Modifier.fillMaxWidth(1f).fieldPadding(),
        )
    }
}
