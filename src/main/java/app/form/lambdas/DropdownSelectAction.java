/*
 * Click action for one dropdown option: invoking it copies that option's value into the dropdown
 * field and then sets the shared expanded state to false.
 */
package app.form.lambdas;

import androidx.compose.runtime.MutableState;

import io.github.brarotro.kotoseform.compose.fields.DropDownFieldKt;
import io.github.brarotro.kotoseform.fields.DropDownField;
import io.github.brarotro.kotoseform.fields.DropdownOption;

public final class DropdownSelectAction implements kotlin.jvm.functions.Function0 {
    public final DropDownField dropDownField;
    public final DropdownOption dropdownOption;
    /**
     * Shared with the menu that reads it; this class only ever writes false to it.
     */
    public final MutableState expandedState;

    public DropdownSelectAction(DropDownField dropDownField, DropdownOption dropdownOption, MutableState expandedState) {
        this.dropDownField = dropDownField;
        this.dropdownOption = dropdownOption;
        this.expandedState = expandedState;
    }

    @Override
    public final Object invoke() {
        Object value = this.dropdownOption.getValue();
        // The value is written before the menu collapses, so the new selection is already in the
        // field by the time the menu closes.
        this.dropDownField.setValue(value);
        // Closes the dropdown menu
        this.expandedState.setValue(false);
        return kotlin.Unit.INSTANCE;
    }
}
