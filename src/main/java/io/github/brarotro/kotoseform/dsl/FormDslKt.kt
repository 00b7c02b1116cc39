/*
 * Gives forms a builder-style DSL. The form, group and selection-group functions each create a
 * fresh builder, run the caller's block on it and return the built result. The GroupBuilder and
 * SelectableGroupBuilder extensions each construct one field from their arguments, run an optional
 * init block on it and return it. Apart from selectableField, these field functions read nothing
 * from their receiver, which only limits where they can be called. Default appearances and
 * formatters come from the field and formatter types, and the deprecated names forward to their
 * replacements.
 */
@file:JvmName("FormDslKt")

package io.github.brarotro.kotoseform.dsl

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.Group
import io.github.brarotro.kotoseform.compose.fields.dateTimeFieldFormatter
import io.github.brarotro.kotoseform.compose.fields.localDateFieldFormatter
import io.github.brarotro.kotoseform.compose.fields.selectable.MultipleSelectionField
import io.github.brarotro.kotoseform.compose.fields.selectable.SingleSelectionField
import io.github.brarotro.kotoseform.fields.ButtonField
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance
import io.github.brarotro.kotoseform.fields.DateTimeField
import io.github.brarotro.kotoseform.fields.DropDownField
import io.github.brarotro.kotoseform.fields.DropdownOption
import io.github.brarotro.kotoseform.fields.ErrorField
import io.github.brarotro.kotoseform.fields.IconButtonField
import io.github.brarotro.kotoseform.fields.IconButtonFieldAppearance
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.InputFieldAppearance
import io.github.brarotro.kotoseform.fields.LabelField
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance
import io.github.brarotro.kotoseform.fields.LocalDateField
import io.github.brarotro.kotoseform.fields.ParagraphField
import io.github.brarotro.kotoseform.fields.ParagraphFieldAppearance
import io.github.brarotro.kotoseform.fields.PasswordField
import io.github.brarotro.kotoseform.fields.PhoneField
import io.github.brarotro.kotoseform.fields.SelectableField
import io.github.brarotro.kotoseform.fields.SelectableFieldAppearance
import io.github.brarotro.kotoseform.fields.SwitchField
import io.github.brarotro.kotoseform.fields.SwitchFieldAppearance
import io.github.brarotro.kotoseform.groups.SelectionGroup
import io.github.brarotro.kotoseform.utils.PainterRes
import java.time.LocalDate
import java.time.LocalDateTime
import app.text.StringResource

/**
 * The init block runs against the builder before build is called, so everything it sets is in
 * place when the Form is built, and each call gets its own FormBuilder.
 */
fun form(init: FormBuilder.() -> Unit): Form {
    return FormBuilder().apply(init).build()
}

/**
 * The FormBuilder receiver is not used and only limits group to form blocks. A new GroupBuilder is
 * filled by init, built at once, and the Group is returned to the caller.
 */
fun FormBuilder.group(init: GroupBuilder.() -> Unit): Group {
    return GroupBuilder().apply(init).build()
}

/**
 * Builds the same ButtonField as buttonField, but without the init block.
 */
@Deprecated("Use buttonField instead")
fun GroupBuilder.button(
    tag: String? = null,
    title: StringResource,
    appearance: @Composable () -> ButtonFieldAppearance = ButtonFieldAppearance.default,
    onClick: () -> Unit = {},
) = ButtonField(tag, title, appearance, onClick)

fun GroupBuilder.buttonField(
    tag: String? = null,
    title: StringResource,
    appearance: @Composable () -> ButtonFieldAppearance = ButtonFieldAppearance.default,
    onClick: () -> Unit = {},
    init: ButtonField.() -> Unit = {},
): ButtonField {
    // init runs after the constructor arguments are applied, so it can adjust the button before it
    // is returned.
    return ButtonField(tag, title, appearance, onClick).apply(init)
}

/**
 * Unlike the text button, onClick has no default here, so every icon button call must supply one.
 */
fun GroupBuilder.iconButton(
    tag: String? = null,
    icon: PainterRes,
    description: StringResource? = null,
    appearance: @Composable () -> IconButtonFieldAppearance = IconButtonFieldAppearance.default,
    onClick: () -> Unit,
    init: IconButtonField.() -> Unit = {},
): IconButtonField {
    return IconButtonField(tag, icon, description, appearance, onClick).apply(init)
}

fun GroupBuilder.input(
    tag: String? = null,
    label: StringResource? = null,
    placeholder: StringResource? = label,
    appearance: @Composable () -> InputFieldAppearance = InputFieldAppearance.default,
    trailingIconSlot: (@Composable () -> Unit)? = null,
    init: InputField.() -> Unit = {},
): InputField {
    // placeholder defaults to label, so input(label = x) shows x in both places. Passing
    // placeholder = null explicitly gives a label with no placeholder.
    return InputField(tag, label, placeholder, appearance, trailingIconSlot).apply(init)
}

/**
 * formatter turns the chosen LocalDate into the shown text and defaults to
 * localDateFieldFormatter. A null showPicker is passed to the field unchanged.
 */
fun GroupBuilder.localDatePicker(
    tag: String? = null,
    placeholder: StringResource? = null,
    formatter: (LocalDate) -> String = ::localDateFieldFormatter,
    showPicker: (() -> Unit)? = null,
    init: LocalDateField.() -> Unit = {},
): LocalDateField {
    return LocalDateField(tag, placeholder, formatter, showPicker).apply(init)
}

/**
 * This signature puts showPicker before formatter, while the constructor takes formatter first.
 * Positional callers must follow this function's order, and named arguments avoid confusion.
 */
fun GroupBuilder.dateTimePicker(
    tag: String? = null,
    placeholder: StringResource? = null,
    showPicker: (() -> Unit)? = null,
    formatter: (LocalDateTime) -> String = ::dateTimeFieldFormatter,
    init: DateTimeField.() -> Unit = {},
): DateTimeField {
    return DateTimeField(tag, placeholder, formatter, showPicker).apply(init)
}

/**
 * T is the value type carried by each DropdownOption in possibleValues. isClearable stays false
 * unless the caller sets it.
 */
fun <T> GroupBuilder.dropDown(
    tag: String? = null,
    possibleValues: List<DropdownOption<T>>,
    placeholder: StringResource? = null,
    isClearable: Boolean = false,
    init: DropDownField<T>.() -> Unit = {},
): DropDownField<T> {
    return DropDownField(tag, possibleValues, placeholder, isClearable).apply(init)
}

/**
 * Both error and asWarning are passed straight to ErrorField. asWarning is false unless the caller
 * sets it.
 */
fun GroupBuilder.error(
    tag: String? = null,
    error: StringResource? = null,
    asWarning: Boolean = false,
    init: ErrorField.() -> Unit = {},
): ErrorField {
    return ErrorField(tag, error, asWarning).apply(init)
}

/**
 * The general label builder, with LabelFieldAppearance.default as the default appearance. The
 * shorter label and title overloads above delegate to it or to title.
 */
fun GroupBuilder.label(
    tag: String? = null,
    label: StringResource? = null,
    appearance: @Composable () -> LabelFieldAppearance = LabelFieldAppearance.default,
    init: LabelField.() -> Unit = {},
): LabelField {
    return LabelField(tag, label, appearance).apply(init)
}

/**
 * The same as label(label = text), for callers that name the label's text `text`.
 */
fun GroupBuilder.label(text: StringResource?): LabelField = label(label = text)

/**
 * The same as label(label = text, appearance = appearance), as the chemo planning form's labels
 * call it.
 */
fun GroupBuilder.label(text: StringResource?, appearance: @Composable () -> LabelFieldAppearance): LabelField =
    label(label = text, appearance = appearance)

/**
 * The same as title(title = text), for callers that name the title's text `text`.
 */
fun GroupBuilder.title(text: StringResource?): LabelField = title(title = text)

/**
 * Builds the same LabelField type as label, and only the default appearance differs. A title given
 * a custom appearance therefore produces the same kind of field as a label with that appearance.
 */
fun GroupBuilder.title(
    tag: String? = null,
    title: StringResource? = null,
    appearance: @Composable () -> LabelFieldAppearance = LabelFieldAppearance.title,
    init: LabelField.() -> Unit = {},
): LabelField {
    return LabelField(tag, title, appearance).apply(init)
}

/**
 * No text parameter is taken, so the paragraph's content comes only from the init block.
 */
fun GroupBuilder.paragraph(
    tag: String? = null,
    appearance: @Composable () -> ParagraphFieldAppearance = ParagraphFieldAppearance.default,
    init: ParagraphField.() -> Unit = {},
): ParagraphField {
    return ParagraphField(tag, appearance).apply(init)
}

/**
 * The same as paragraph(init = content), as the chemo information's ended paragraph calls it.
 */
fun GroupBuilder.paragraph(content: ParagraphField.() -> Unit): ParagraphField = paragraph(init = content)

/**
 * As with input, placeholder defaults to label. Here the appearance defaults to
 * InputFieldAppearance.defaultPassword.
 */
fun GroupBuilder.password(
    tag: String? = null,
    label: StringResource? = null,
    placeholder: StringResource? = label,
    appearance: @Composable () -> InputFieldAppearance = InputFieldAppearance.defaultPassword,
    init: PasswordField.() -> Unit = {},
): PasswordField {
    return PasswordField(tag, label, placeholder, appearance).apply(init)
}

/**
 * Takes no label, only a placeholder. The appearance defaults to
 * InputFieldAppearance.defaultPhone.
 */
fun GroupBuilder.phone(
    tag: String? = null,
    placeholder: StringResource? = null,
    appearance: @Composable () -> InputFieldAppearance = InputFieldAppearance.defaultPhone,
    init: PhoneField.() -> Unit = {},
): PhoneField {
    return PhoneField(tag, placeholder, appearance).apply(init)
}

/**
 * Forwards positionally to phone. Its parameters are in the same order as phone's, so each
 * argument lands in the matching slot.
 */
@Deprecated("Use phone instead")
fun GroupBuilder.phoneDropdown(
    tag: String? = null,
    placeholder: StringResource? = null,
    appearance: @Composable () -> InputFieldAppearance = InputFieldAppearance.defaultPhone,
    init: PhoneField.() -> Unit = {},
) = phone(tag, placeholder, appearance, init)


/**
 * label has no default, so every switch must be given one.
 */
fun GroupBuilder.switch(
    tag: String? = null,
    label: StringResource,
    appearance: @Composable () -> SwitchFieldAppearance = SwitchFieldAppearance.default,
    init: SwitchField.() -> Unit = {},
): SwitchField {
    return SwitchField(tag, label, appearance).apply(init)
}

/**
 * FieldType fixes the value type of the selectable fields built inside init. The builder is built
 * once init returns.
 */
fun <FieldType> FormBuilder.singleSelectionGroup(init: SingleSelectionGroupBuilder<FieldType>.() -> Unit): SelectionGroup.Single<FieldType> {
    return SingleSelectionGroupBuilder<FieldType>().apply(init).build()
}

/**
 * Mirrors singleSelectionGroup, using a MultipleSelectionGroupBuilder in place of the
 * single-selection builder.
 */
fun <FieldType> FormBuilder.multipleSelectionGroup(init: MultipleSelectionGroupBuilder<FieldType>.() -> Unit): SelectionGroup.Multiple<FieldType> {
    return MultipleSelectionGroupBuilder<FieldType>().apply(init).build()
}

/**
 * Inside the default view, this is the group builder receiver. A single-selection builder draws
 * SingleSelectionField and a multiple-selection builder draws MultipleSelectionField. Any other
 * SelectableGroupBuilder subtype draws nothing. appearance is a plain value, and its default
 * creates a new SelectableFieldAppearance on each call.
 */
fun <ValueType> SelectableGroupBuilder<ValueType>.selectableField(
    tag: String? = null,
    selectableValue: ValueType,
    labelForValue: StringResource? = null,
    // By default the field is drawn according to the kind of group that builds it.
    view: @Composable (SelectableField<ValueType>) -> Unit = {
        when (this) {
            is SingleSelectionGroupBuilder<*> -> SingleSelectionField(it)
            is MultipleSelectionGroupBuilder<*> -> MultipleSelectionField(it)
            else -> {}
        }
    },
    appearance: SelectableFieldAppearance = SelectableFieldAppearance(),
    init: SelectableField<ValueType>.() -> Unit = {}
): SelectableField<ValueType> {
    // init runs before appearance and view are assigned, so any appearance or view set inside init
    // is overwritten by these parameters or their defaults. To change either one, pass it as an
    // argument.
    return SelectableField(tag, selectableValue, labelForValue).apply(init).apply {
        this.appearance = appearance
        // The stored view captures this field, so rendering it calls the given view with the same
        // SelectableField it belongs to.
        this.view = { view(this@apply) }
    }
}
