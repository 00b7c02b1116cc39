/*
 * Emits into checkFlow a Check event with canSignOrGenerate false, forwarding checkSign and
 * checkGenerate unchanged.
 */
package fr.syvator.app.ui.prescription.main

internal suspend fun checkCanSignOrGenerateFalse(viewModel: PrescriptionViewModel, checkSign: Boolean, checkGenerate: Boolean) = viewModel.checkFlow.emit(
    PrescriptionEvent.Check(
        canSignOrGenerate = false, checkSign = checkSign, checkGenerate = checkGenerate
    )
)
