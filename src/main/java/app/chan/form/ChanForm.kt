package app.chan.form

import io.github.brarotro.kotoseform.dsl.GroupBuilder

/**
 * The channel form's last group (ChannelFormBuilder adds it as `ChanForm(mode, submit)`): the
 * save button, [FormSetupHandler] kind 0 ("save-button", "Create" for a new chan and
 * "Save" for an edited one, in the channel form's button look); a tap runs [onSubmit] (the view
 * model validates and sends).
 */
class ChanForm(
    private val mode: FormMode,
    private val onSubmit: Function0<*>,
) : (GroupBuilder) -> Unit {

    override fun invoke(builder: GroupBuilder) = FormSetupHandler(mode, onSubmit)(builder)
}
