/*
 * Builds the Compose UI for a prescription tab: a scaffold, plus cards for single prescriptions
 * and aggregated series. Section puts the caller's content in the scaffold's snackbar slot. It
 * also constructs the button and body objects and invokes them immediately. Both card types place
 * LabeledText, which takes the row's leftover width, before an optional trailing icon button.
 */
package app.prescription.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FolderOpen
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.prescription3.PrescriptionComposables
import app.search.PlChipAppearance
import app.search.PlChipModel
import app.search.PlChips
import app.text.StringResource
import fr.syvator.app.domain.entities.prescription.AggregatedPrescriptionSeries
import fr.syvator.app.domain.entities.prescription.PrescriptionItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import strings.toStringResource
import utils.DateFormats
import java.time.ZoneId

/**
 * One prescription tab: the caller's snackbar host, the new-prescription button, and the
 * searchable series list.
 */
@Composable
fun Section(
    tab: PrescriptionHomeUiState.TabState,
    callbacks: PrescriptionListCallbacks,
    content: @Composable () -> Unit,
) {
    // The controller is read in composable scope and passed down to the series content. It can be
    // null when no software keyboard controller is available.
    val keyboard = LocalSoftwareKeyboardController.current
    // The padding that Scaffold computes for its bars and floating button is forwarded to the
    // body, so the list is not drawn beneath them.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        snackbarHost = content,
        floatingActionButton = { SectionTabsContent(callbacks, tab)() },
        content = { padding -> SeriesScaffoldContent(tab, keyboard, callbacks)(padding) },
    )
}

/**
 * Clicking anywhere on the row calls onClick, while the trailing icon button handles its own click
 * with onActionClick.
 */
@Composable
fun PrescriptionItemCard(
    item: PrescriptionItem,
    onClick: () -> Unit,
    onActionClick: () -> Unit,
) {
    Surface(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.fillMaxWidth()) {
            val label = item.label.resolve()
            val patientBirthdate = item.patientBirthdate
            // The birthdate chip exists only when a birthdate is present, and the string resource
            // receives the raw birthdate as its single format argument.
            val birthdateChip: PlChipModel?
            if (patientBirthdate != null) {
                val birthdateLabel = StringResource(fr.syvator.app.R.string.prescription_chip_patient_birthdate,
                    persistentListOf(patientBirthdate))
                birthdateChip = PlChipModel(birthdateLabel)
            } else {
                birthdateChip = null
            }
            val doctorLabel = item.doctorLabel
            val doctorChip = PlChipModel(doctorLabel)
            val lastUpdate = item.lastUpdate
            val lastUpdateChip: PlChipModel?
            if (lastUpdate != null) {
                // The timestamp is placed in the device's default time zone before formatting, so
                // the shown day depends on that zone.
                val formatted = lastUpdate.atZone(ZoneId.systemDefault()).format(DateFormats.dateFormatter)
                val lastUpdateLabel = formatted.toStringResource()
                lastUpdateChip = PlChipModel(lastUpdateLabel)
            } else {
                lastUpdateChip = null
            }
            val signedLabel = item.signedLabel
            val signedChip: PlChipModel?
            if (signedLabel != null) {
                // Only the signed chip uses the state appearance; every other chip keeps
                // PlChipModel's default look.
                val appearance = PlChipAppearance.StateAppearanceFactory
                signedChip = PlChipModel(signedLabel, appearance = appearance)
            } else {
                signedChip = null
            }
            var attachmentChip: PlChipModel? = null
            if (item.isAttachment) {
                val attachmentLabel = StringResource(fr.syvator.app.R.string.prescription_chip_attachment)
                attachmentChip = PlChipModel(attachmentLabel)
            }
            // Chips are passed in this fixed order, nulls dropped: birthdate, doctor,
            // last update, signed, attachment.
            LabeledText(label, listOfNotNull(birthdateChip, doctorChip, lastUpdateChip, signedChip,
                attachmentChip).toImmutableList())
            // Centring the button vertically keeps it in the middle of the row however tall the
            // label column grows.
            IconButton(onClick = onActionClick, modifier = Modifier.align(Alignment.CenterVertically)) {
                CdnEyeIconContent(item)()
            }
        }
    }
}

/**
 * The label over its chips, taking the row's remaining width.
 */
@Composable
fun RowScope.LabeledText(
    label: String,
    chips: ImmutableList<PlChipModel>,
) {
    // weight(1f) gives this column all the width left after fixed-size siblings such as the icon
    // and the button. A long label therefore wraps instead of pushing the button off the row.
    Column(modifier = Modifier.weight(1.0f).padding(start = 16.dp, top = 12.dp, end = 8.dp, bottom = 12.dp)) {
        Text(
            label,
            style = MaterialTheme.typography.titleMedium.copy(
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.SemiBold,
            ),
        )
        Spacer(Modifier.height(4.dp))
        PlChips(chips = chips)
    }
}

@Composable
fun AggregatedSeriesCard(
    series: AggregatedPrescriptionSeries,
    onClick: () -> Unit,
    onShowClick: () -> Unit,
) {
    // Only the first document title is tried, and an empty list counts as no title.
    val resolvedTitle = series.seriesTitle?.resolveComposable()
    // Falls back to the document title when the series has no title of its own. If no document
    // title is found either, the card shows an empty label.
    val title = resolvedTitle ?: series.documentTitle?.firstOrNull()?.resolve()
    Surface(onClick = onClick, modifier = Modifier.fillMaxWidth(), tonalElevation = 2.dp) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // With a null contentDescription the icon is treated as decorative by accessibility
            // services.
            Icon(
                Icons.Filled.FolderOpen,
                contentDescription = null,
                modifier = Modifier.padding(start = 8.dp).size(24.dp).align(Alignment.CenterVertically),
            )
            val label = title ?: ""
            LabeledText(label, persistentListOf(PlChipModel(series.doctorLabel)))
            // Without a cdn url the show button is left out entirely.
            if (series.cdnUrl != null) {
                IconButton(onClick = onShowClick, modifier = Modifier.align(Alignment.CenterVertically)) {
                    PrescriptionComposables.showIconContent()
                }
            }
        }
    }
}
