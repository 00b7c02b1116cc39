package app.forms2

import app.chan.form.ChanOptions2
import app.chan.form.FormMode
import app.ui.callbacks2.ChatFormLambda
import io.github.brarotro.kotoseform.dsl.GroupBuilder

/**
 * The channel form's chan-type group (ChannelFormBuilder adds it first as
 * `FormConfigurationLambda(1, mode, flags)`): the "isPelbeVan", "isVhc" and "isAsthma" switches.
 * Their body is [ChatFormLambda] kind 1, the R8-merged class that holds it; this gives it the
 * group builder's type.
 */
class FormConfigurationLambda(
    private val kind: Int,
    private val mode: FormMode,
    private val flags: ChanOptions2,
) : (GroupBuilder) -> Unit {

    override fun invoke(builder: GroupBuilder) {
        ChatFormLambda(kind, mode, flags).invoke(builder)
    }
}
