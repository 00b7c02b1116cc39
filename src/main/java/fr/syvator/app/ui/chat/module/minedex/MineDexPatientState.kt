package fr.syvator.app.ui.chat.module.minedex

import filters.ConstantFilter
import fr.syvator.app.domain.entities.IAggregatedLightUser
import fr.syvator.app.domain.entities.MineDexPatient

/**
 * The pain-care patient screen's state as its pages read it (MineDexPatientScreenContent,
 * MineDexPatientCardContent, MineDexHistoryPage): the patient, its doctor, its protocol's
 * description, whether the user may edit (and archive) it, and the reports and charts of its
 * history; MineDexTabContent takes it from the view model's [MineDexUiState].
 */
data class MineDexPatientState(
    val patient: MineDexPatient?,
    val doctor: IAggregatedLightUser?,
    val protocol: String?,
    val canEditPatient: Boolean,
    val reports: ConstantFilter<MineDexUiState.MineDexReportItem>,
    val charts: ConstantFilter<MineDexUiState.ChartData>,
) {
    constructor(state: MineDexUiState) : this(
        state.patient,
        state.doctor,
        state.protocolDescription,
        state.canEditPatient,
        state.patientData,
        state.chartData,
    )
}
