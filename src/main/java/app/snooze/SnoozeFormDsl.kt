package app.snooze

import androidx.compose.runtime.Composable
import app.text.StringResource
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.Group
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.fields.ButtonField
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.InputFieldAppearance
import io.github.brarotro.kotoseform.groups.SelectionGroup
import kotlinx.collections.immutable.persistentSetOf

/*
 * The snooze form's builder words (SnoozeViewModel.form): `group(tag) { }` and `textInput(tag) { }`
 * add themselves to the form; `+button { }` adds a button to a group, or, at form level, a group
 * holding just that button.
 */

/** Builds the group under [tag] and adds it to the form. */
fun FormBuilder.group(tag: String, init: GroupBuilder.() -> Unit): Group =
    GroupBuilder().apply { this.tag = tag }.apply(init).build().also { unaryPlus(it) }

/** Shows, and enables, the group while the condition holds. */
var GroupBuilder.showCondition: Condition
    get() = visibleCondition
    set(value) {
        visibleCondition = value
        enabledCondition = value
    }

/** A condition on the selection group tagged [tag]: false while that group is missing. */
fun formCondition(tag: String, predicate: SelectionGroup<*>.() -> Boolean): Condition =
    Condition(persistentSetOf(tag)) { form: Form ->
        (form.getGroupByTag(tag) as? SelectionGroup<*>)?.predicate() ?: false
    }

/** How many of the group's fields are selected. */
val SelectionGroup<*>.numberOfSelectedItems: Int
    get() = when (this) {
        is SelectionGroup.Single<*> -> if (selectedValue != null) 1 else 0
        is SelectionGroup.Multiple<*> -> selectedValues.size
    }

/** What a button is built from: the [ButtonField] arguments, set in `button { }`. */
class ButtonBuilder {
    var tag: String? = null
    var title: StringResource = StringResource.EMPTY
    var appearance: @Composable () -> ButtonFieldAppearance = ButtonFieldAppearance.Default
    var onClick: () -> Unit = {}

    fun build(): ButtonField = ButtonField(tag, title, appearance, onClick)
}

/** A button field; `+button { }` adds it to the group. */
fun GroupBuilder.button(init: ButtonBuilder.() -> Unit): ButtonField = ButtonBuilder().apply(init).build()

/** At form level: a group holding the button alone; `+button { }` adds it to the form. */
fun FormBuilder.button(init: ButtonBuilder.() -> Unit): Group =
    GroupBuilder().apply { +ButtonBuilder().apply(init).build() }.build()

/** What a text input is built from, set in `textInput(tag) { }`. */
class TextInputBuilder {
    var label: StringResource? = null
    var placeholder: StringResource? = null
    var appearance: @Composable () -> InputFieldAppearance = InputFieldAppearance.default
}

/** Adds a group holding one text input tagged [tag]; its value is the form's value under that tag. */
fun FormBuilder.textInput(tag: String, init: TextInputBuilder.() -> Unit): Group {
    val input = TextInputBuilder().apply(init)
    return GroupBuilder().apply { +InputField(tag, input.label, input.placeholder, input.appearance) }
        .build().also { unaryPlus(it) }
}
