package fr.syvator.app.ui.chat.module.minedex

import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.InputChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import fr.syvator.app.domain.entities.ILightUser
import io.github.brarotro.kotoseform.Field

/**
 * A field of the add-patient form ([MineDexAddPatientViewModel.form], declared with `field(tag) { ... }`):
 * it holds any value, and draws its [label], its value as a chip ([chip]; removable when the chip
 * says so; a click on it runs its remove action, else the add button's) and, while [attachment] is
 * set, a button that adds a value.
 */
class MineDexFormField(tag: String) : Field<Any?>(tag) {

    /** The text above the value, null for none. */
    var labelText: String? = null
        private set

    /** The value chip's set-up, null while the field shows no chip. */
    var chipSetup: MineDexFieldChip? = null
        private set

    /** The add button's set-up, null while the field has none. */
    var attachmentSetup: MineDexFieldAttachment? = null
        private set

    /** Sets the text shown above the value. */
    fun label(text: String) {
        labelText = text
    }

    /** Sets the field's value (the form's starting value). */
    fun value(initial: Any?) {
        setBaseValue(initial)
    }

    /** Shows the value as a chip, set up by [init]. */
    fun chip(init: MineDexFieldChip.() -> Unit) {
        chipSetup = MineDexFieldChip().apply(init)
    }

    /** Adds the button that adds a value, set up by [init]. */
    fun attachment(init: MineDexFieldAttachment.() -> Unit) {
        attachmentSetup = MineDexFieldAttachment().apply(init)
    }

    override fun setBaseValue(value: Any?) {
        this.value = value
    }

    override var view: @Composable () -> Unit = {
        val current = valueState.value
        Column {
            labelText?.let { Text(text = it) }
            val chip = chipSetup
            if (current != null && chip != null) {
                val remove = chip.removeAction
                val removeButton: (@Composable () -> Unit)? = if (remove == null) null else {
                    @Composable { IconButton(onClick = remove) { Icon(Icons.Filled.Close, contentDescription = null) } }
                }
                // The chip's click does what its row offers: its remove action, else the add button's.
                val click = remove ?: attachmentSetup?.addAction
                InputChip(
                    selected = false,
                    onClick = { click?.invoke() },
                    enabled = isEnabledState.value && click != null,
                    label = { Text(text = current.displayText()) },
                    trailingIcon = removeButton,
                )
            } else if (current != null) {
                Text(text = current.displayText())
            }
            attachmentSetup?.addAction?.let { add ->
                IconButton(onClick = add, enabled = isEnabledState.value) {
                    Icon(Icons.Filled.Add, contentDescription = null)
                }
            }
        }
    }

    /** A user shows as its first and last name; any other value as its text. */
    private fun Any.displayText(): String =
        if (this is ILightUser) "$firstname $lastname" else toString()
}
