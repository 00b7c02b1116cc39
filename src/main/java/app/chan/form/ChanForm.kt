package app.chan.form

import app.text.StringResource
import fr.syvator.app.R
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField

/**
 * The channel form's last group (ChannelFormBuilder adds it as `ChanForm(mode, submit)`): the
 * button that sends the form, "Create" for a new chan and "Save" for an edited one, in the channel
 * form's button look, tagged "save-button" (the edit screen's SaveButtonStateUpdate disables it
 * while a save runs); a tap runs [onSubmit] (the view model validates and sends).
 */
class ChanForm(
    private val mode: FormMode,
    private val onSubmit: Function0<*>,
) : (GroupBuilder) -> Unit {

    override fun invoke(builder: GroupBuilder) {
        val title = when (mode) {
            FormMode.CREATE -> R.string.create
            FormMode.EDIT -> R.string.save
        }
        builder.unaryPlus(
            builder.buttonField(
                tag = "save-button",
                title = StringResource(title),
                appearance = ChannelFormFactory.DefaultButtonAppearance,
                onClick = { onSubmit() },
            )
        )
    }
}
