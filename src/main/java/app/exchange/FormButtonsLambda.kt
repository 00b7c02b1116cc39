package app.exchange

import app.text.StringResource
import app.ui.form2.DualButtonField
import fr.syvator.app.R
import io.github.brarotro.kotoseform.dsl.GroupBuilder

/**
 * The archive form's buttons: cancel runs [onCancel], confirm runs [onConfirm]. [kind] 0 is the
 * only one there is.
 */
internal class FormButtonsLambda(
    private val kind: Int,
    private val onCancel: () -> Unit,
    private val onConfirm: () -> Unit,
) : (GroupBuilder) -> Unit {
    override fun invoke(builder: GroupBuilder) {
        builder.unaryPlus(
            DualButtonField(
                "exchange-archiving-details-form-buttons",
                StringResource(R.string.cancel),
                StringResource(R.string.confirm),
                { ButtonFormDefaults() }, onCancel, onConfirm
            )
        )
    }
}
