package app.ui.callbacks

import androidx.compose.runtime.Composer

class PrescriptionBottomBarLambda(
    private val state: PrescriptionBottomBarState,
    private val params: PrescriptionActions,
    private val actions: PrescriptionActions2,
) : (c0.i, Composer, Int) -> Unit {
    override fun invoke(p1: c0.i, p2: Composer, p3: Int) {
        if ((p3 and 0x11 == 0x10 && p2.skipping)) {
            p2.skipToGroupEnd()
        } else {
            val enabled = state.enabled
            when (enabled) {
                true -> {
                    p2.startReplaceGroup(-46360483)
                    ActionRow(
                        state = state,
                        shareLoading = params.editSeries,
                        onSave = actions.savePrescription,
                        onSign = params.signOrGeneratePrescription,
                        modifier = null,
                        composer = p2,
                        changed = 0
                    )
                    p2.endReplaceGroup()
                }
                false -> {
                    p2.startReplaceGroup(-1436791656)
                    ButtonBar(
                        hasRightDoctorOrAssistant = state.hasRightDoctorOrAssistant,
                        canEditSeries = state.canEditSeries,
                        canSign = state.canSign,
                        editSeries = params.editSeries,
                        share = params.share,
                        renew = params.renew,
                        modifier = null,
                        composer = p2,
                        changed = 0
                    )
                    p2.endReplaceGroup()
                }
                else -> {
                    p2.startReplaceGroup(-1436370738)
                    p2.endReplaceGroup()
                }
            }
        }
    }
}
