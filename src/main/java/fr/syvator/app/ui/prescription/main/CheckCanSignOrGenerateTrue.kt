/*
 * Emits into checkFlow a Check event with canSignOrGenerate true, forwarding checkSign and
 * checkGenerate unchanged.
 */
package fr.syvator.app.ui.prescription.main

internal suspend fun checkCanSignOrGenerateTrue(viewModel: PrescriptionViewModel, checkSign: Boolean, checkGenerate: Boolean) = viewModel.checkFlow.emit(
    PrescriptionEvent.Check(
        canSignOrGenerate = true, checkSign = checkSign, checkGenerate = checkGenerate
    )
)
