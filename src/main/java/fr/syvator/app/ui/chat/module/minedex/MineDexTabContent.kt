package fr.syvator.app.ui.chat.module.minedex

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.minedex.MineDexHistoryTab
import app.minedex.MineDexTab
import app.minedex.ReportListItemContent
import app.minedex.drawPointsChart
import fr.syvator.app.R
import fr.syvator.app.domain.entities.BaseAttachment

/**
 * The pain-care patient screen's body (MineDexPatientScreen draws it inside its scaffold, under
 * [insetsPadding]) for the tab [selectedTabIndex] picks in [tabs]:
 * - DATA: a pager over [dataTabs] ([pagerState]): HISTORY lists [uiState]'s reports as cards
 *   (ReportListItemContent; a report's picture opens through [onFileClick]), GRAPH draws each of its charts;
 * - PATIENT: the patient's record (doctor, protocol, nurse contact, comment) and, when the patient
 *   can be edited, the button that opens the doctor picker ([openAddDoctor]).
 * [dispatch] takes the screen's actions; [doctorState] holds the slug of a doctor picked through
 * the picker until the screen's form takes it (nothing here reads it).
 */
@Composable
fun MineDexTabContent(
    tabs: List<MineDexTab>,
    selectedTabIndex: MutableIntState,
    pagerState: PagerState,
    dataTabs: List<MineDexHistoryTab>,
    uiState: MineDexUiState,
    insetsPadding: PaddingValues,
    dispatch: (MineDexAction) -> Unit,
    onFileClick: (BaseAttachment) -> Unit,
    openAddDoctor: () -> Unit,
    doctorState: MutableState<String?>,
) {
    when (tabs[selectedTabIndex.intValue]) {
        MineDexTab.DATA -> HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize().padding(insetsPadding),
        ) { page ->
            when (dataTabs[page]) {
                MineDexHistoryTab.HISTORY -> LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // Each report is a card (MineDexSurface): its delete sends DeleteReport, its
                    // picture opens through onFileClick.
                    items(uiState.patientData.size, itemContent = ReportListItemContent(uiState.patientData, dispatch, onFileClick))
                }

                MineDexHistoryTab.GRAPH -> LazyColumn(modifier = Modifier.fillMaxSize()) {
                    items(uiState.chartData) { chart ->
                        val points = chart.data
                        val start = points.minOfOrNull { it.date }
                        val end = points.maxOfOrNull { it.date }
                        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                            Text(text = chart.config.label, style = MaterialTheme.typography.titleMedium)
                            if (start != null && end != null) {
                                drawPointsChart(
                                    points = points,
                                    startTime = start,
                                    endTime = end,
                                    startColor = chart.config.colorMin,
                                    endColor = chart.config.colorMax,
                                    modifier = Modifier.fillMaxWidth(),
                                    yMin = chart.config.yMin,
                                    yMax = chart.config.yMax,
                                    yTickStep = chart.config.yStep,
                                    chartHeight = 256f,
                                    thresholdValue = chart.config.landmark,
                                    thresholdLabel = chart.config.landmarkText.orEmpty(),
                                )
                            }
                        }
                    }
                }
            }
        }

        MineDexTab.PATIENT -> Column(modifier = Modifier.fillMaxSize().padding(insetsPadding).padding(16.dp)) {
            uiState.doctor?.let {
                Text(text = stringResource(R.string.pain_care_patient_card_doctor_label), style = MaterialTheme.typography.bodyMedium)
                Text(text = it.label, style = MaterialTheme.typography.bodyLarge)
            }
            uiState.protocolDescription?.let {
                Text(text = stringResource(R.string.pain_care_patient_card_protocol_label), style = MaterialTheme.typography.bodyMedium)
                Text(text = it, style = MaterialTheme.typography.bodyLarge)
            }
            uiState.patient?.nurseInformation?.let {
                Text(text = stringResource(R.string.pain_care_patient_card_nurse_contact_label), style = MaterialTheme.typography.bodyMedium)
                Text(text = it, style = MaterialTheme.typography.bodyLarge)
            }
            uiState.patient?.generalComment?.let {
                Text(text = stringResource(R.string.pain_care_patient_card_comment_label), style = MaterialTheme.typography.bodyMedium)
                Text(text = it, style = MaterialTheme.typography.bodyLarge)
            }
            if (uiState.canEditPatient) {
                TextButton(onClick = openAddDoctor) {
                    Text(text = stringResource(R.string.pain_care_patient_card_doctor_label))
                }
            }
        }
    }
}
