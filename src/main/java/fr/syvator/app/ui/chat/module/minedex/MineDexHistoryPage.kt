/*
 * Draws one page of the patient history pager as a lazy list, either report cards or charts. On
 * HISTORY the card count and the cards both come from the same state.reports list. On GRAPH each
 * chart spans its points' earliest to latest date, and the rest of its look comes from its config:
 * axis range and step, end colours and threshold line.
 */
package fr.syvator.app.ui.chat.module.minedex

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.minedex.MineDexHistoryTab
import app.minedex.ReportListItemContent
import app.minedex.drawPointsChart
import fr.syvator.app.domain.entities.BaseAttachment

/**
 * One page of the pain-care patient's history pager (MineDexPatientScreenContent's DATA tab), under
 * [paddingValues]: HISTORY lists [state]'s reports as cards (ReportListItemContent: a report's
 * delete goes to [onAction], its picture opens through [onAttachmentClick]), GRAPH draws each of its
 * charts.
 */
@Composable
fun MineDexHistoryPage(
    tab: MineDexHistoryTab,
    state: MineDexPatientState,
    paddingValues: PaddingValues,
    onAction: (MineDexAction) -> Unit,
    onAttachmentClick: (BaseAttachment) -> Unit,
) {
    when (tab) {
        MineDexHistoryTab.HISTORY -> LazyColumn(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            // The item lambda is built from the same list whose size sets the count, so every
            // index it receives falls inside that list.
            items(state.reports.size, itemContent = ReportListItemContent(state.reports, onAction, onAttachmentClick))
        }

        MineDexHistoryTab.GRAPH -> LazyColumn(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            items(state.charts) { chart ->
                val points = chart.data
                // Start and end are null only when the chart has no points, since minOfOrNull and
                // maxOfOrNull give null on an empty list; for points at 9:00, 12:00 and 15:00 the
                // axis runs from 9:00 to 15:00.
                val start = points.minOfOrNull { it.date }
                val end = points.maxOfOrNull { it.date }
                Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                    Text(text = chart.config.label, style = MaterialTheme.typography.titleMedium)
                    // A chart with no points still shows its title but draws nothing below it.
                    if (start != null && end != null) {
                        // The threshold line uses the patient's threshold for this constant, so it
                        // may be null; a missing landmark text becomes an empty label.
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
