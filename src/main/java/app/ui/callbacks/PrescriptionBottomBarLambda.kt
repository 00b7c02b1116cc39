/*
 * Picks the bottom bar's content from the state's enabled flag: the action row with save and sign
 * callbacks, or the button bar with edit, share and renew callbacks gated by the state's
 * permission flags.
 */
package app.ui.callbacks

import androidx.compose.runtime.Composable

class PrescriptionBottomBarLambda(
    private val state: PrescriptionBottomBarState,
    private val params: PrescriptionActions,
    private val actions: PrescriptionActions2,
) {
    @Composable
    operator fun invoke() {
            val enabled = state.enabled
            // True and false are the only branches, so the when is exhaustive without an else.
            when (enabled) {
                true -> {
                    ActionRow(
                        state = state,
                        shareLoading = params.editSeries,
                        onSave = actions.savePrescription,
                        onSign = params.signOrGeneratePrescription,
                        modifier = null,
                    )
                }
                false -> {
                    ButtonBar(
                        hasRightDoctorOrAssistant = state.hasRightDoctorOrAssistant,
                        canEditSeries = state.canEditSeries,
                        canSign = state.canSign,
                        editSeries = params.editSeries,
                        share = params.share,
                        renew = params.renew,
                        modifier = null,
                    )
                }
            }
    }
}
