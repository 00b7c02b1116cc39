/*
 * Holds the immutable state of a patient screen: patient, doctor, protocol text, report rows and
 * charts, plus loading and error flags from which refresh behaviour is derived.
 */
package fr.syvator.app.ui.chat.module.minedex

import androidx.compose.ui.graphics.Color
import app.minedex.ChartPoint
import filters.ConstantFilter
import fr.syvator.app.domain.entities.IAggregatedLightUser
import fr.syvator.app.domain.entities.MineDexPatient
import fr.syvator.app.domain.entities.MineDexReport

/**
 * For example, loading=false with loadingPatientData=true gives isRefreshing true, while
 * loading=true gives false for both derived flags.
 */
data class MineDexUiState(
    val patient: MineDexPatient?,
    val doctor: IAggregatedLightUser?,
    val protocolDescription: String?,
    val patientData: ConstantFilter<MineDexReportItem>,
    val chartData: ConstantFilter<ChartData>,
    val loading: Boolean,
    val error: String?,
    val loadingPatientData: Boolean,
    val canEditPatient: Boolean,
) {
    /** The reports reload (pull to refresh) while the patient is already shown. */
    val isRefreshing: Boolean
        get() = loadingPatientData && !loading

    /** Pulling to refresh is offered once the patient has loaded. */
    val isRefreshEnabled: Boolean
        get() = !loading

    data class MineDexReportItem(
        val data: MineDexReport,
        val label: String,
        val doctor: String,
        val date: String,
        val disabled: Boolean
    )

    data class ChartData(
        val config: ChartConfig,
        val data: ConstantFilter<ChartPoint>
    )

    /**
     * yFactor defaults to 1f and landmarkText to null, but landmark has no default, so every
     * config must pass it, possibly null.
     */
    data class ChartConfig(
        val label: String,
        val yMin: Int,
        val yMax: Int,
        val yStep: Int,
        val colorMin: Color,
        val colorMax: Color,
        val yFactor: Float = 1f,
        val landmark: Float?,
        val landmarkText: String? = null,
    )
}
