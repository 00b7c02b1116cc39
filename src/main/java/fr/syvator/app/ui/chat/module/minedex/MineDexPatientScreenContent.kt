/*
 * Shows the patient screen body for the selected top tab. The data tab is a horizontal pager with
 * one history page per history tab. The patient tab shows a summary card, or the Hilt-backed
 * add-patient form once the card's edit button sets a locally remembered flag. Submitting the form
 * clears the flag and calls onRetry, and any pending message is forwarded to the view model as the
 * doctor.
 */
package fr.syvator.app.ui.chat.module.minedex

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.flow.toLocalDateTime
import effects.collectInLaunchedEffect
import utils.DateFormats.dateFormatter
import fr.syvator.app.R
import fr.syvator.app.domain.entities.BaseAttachment
import io.github.brarotro.kotoseform.compose.LocalForm
import kotlin.enums.EnumEntries
import app.minedex.MineDexHistoryTab
import app.minedex.MineDexTab

@Composable
fun MineDexPatientScreenContent(
    tabs: EnumEntries<MineDexTab>,
    selectedTabIndex: MutableIntState,
    pagerState: PagerState,
    historyTabs: EnumEntries<MineDexHistoryTab>,
    state: MineDexPatientState,
    paddingValues: PaddingValues,
    onAction: (MineDexAction) -> Unit,
    onAttachmentClick: (BaseAttachment) -> Unit,
    onRetry: () -> Unit,
    message: MutableState<String?>,
) {
    // selectedTabIndex must be a valid index into tabs. The branch is chosen from the enum entry,
    // so the order of tabs decides what each index shows.
    when (tabs[selectedTabIndex.intValue]) {
        MineDexTab.DATA -> {
            // Each page index is used directly as an index into historyTabs, so page 0 shows the
            // first history tab.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
            ) { page ->
                MineDexHistoryPage(historyTabs[page], state, paddingValues, onAction, onAttachmentClick)
            }
        }

        MineDexTab.PATIENT -> {
            // The flag is remembered inside this branch, so it starts again as false when the user
            // leaves the patient tab and comes back.
            val isEditing = remember { mutableStateOf(false) }
            Column {
                if (isEditing.value) {
                    // The view model is obtained only while editing and backs the form drawn
                    // below.
                    val viewModel = hiltViewModel<MineDexAddPatientViewModel>()
                    // Each emission of submitFlag closes the form and calls onRetry so the caller
                    // can react to the submission.
                    viewModel.submitFlag.collectInLaunchedEffect {
                        isEditing.value = false
                        onRetry()
                    }
                    // Restarts whenever message changes. A non-null message is sent as the doctor
                    // and cleared, which restarts the effect once more with null, and that run
                    // does nothing.
                    LaunchedEffect(message.value) {
                        MineDexMessageEffect(message, viewModel)
                    }
                    CompositionLocalProvider(LocalForm provides viewModel.form) {
                        MineDexFormFillContent(paddingValues)
                    }
                } else {
                    val patient = state.patient
                    val doctor = state.doctor
                    // Read so the labels follow configuration changes
                    LocalConfiguration.current
                    val resources = LocalContext.current.resources
                    val labelStyle = MaterialTheme.typography.bodyLarge.toSpanStyle()
                        .copy(color = MaterialTheme.colorScheme.secondary)
                    val valueStyle = MaterialTheme.typography.bodyLarge.toSpanStyle()
                        .copy(color = MaterialTheme.colorScheme.onSurface)
                    // Cached across recompositions and rebuilt only when patient or doctor
                    // changes.
                    val details = remember(patient, doctor) {
                        // Rows are label-to-value pairs in display order: doctor, date, then
                        // protocol, nurse contact and comment when present, and finally the info
                        // row.
                        val rows = buildList {
                            // With no patient, only the doctor row can appear. With neither
                            // patient nor doctor, the list and the resulting text are empty.
                            if (doctor != null) {
                                add(resources.getString(R.string.pain_care_patient_card_doctor_label) to doctor.label)
                            }
                            if (patient != null) {
                                add(
                                    resources.getString(R.string.pain_care_patient_card_date_label) to
                                        dateFormatter.format(patient.date.toLocalDateTime()),
                                )
                                state.protocol?.let {
                                    add(resources.getString(R.string.pain_care_patient_card_protocol_label) to it)
                                }
                                patient.nurseInformation?.let {
                                    add(resources.getString(R.string.pain_care_patient_card_nurse_contact_label) to it)
                                }
                                patient.generalComment?.let {
                                    add(resources.getString(R.string.pain_care_patient_card_comment_label) to it)
                                }
                                // A patient always gets the info row, which joins birthday,
                                // matricule, phone and address on separate lines and skips the
                                // null ones.
                                add(
                                    resources.getString(R.string.pain_care_patient_card_infos_label) to
                                        listOfNotNull(
                                            patient.patientBirthday?.let { dateFormatter.format(it.toLocalDateTime()) },
                                            patient.patientMatricule,
                                            patient.patientPhone,
                                            patient.patientAddress,
                                        ).joinToString("\n"),
                                )
                            }
                        }
                        // Each row becomes a styled label line followed by its value. For example,
                        // two rows give label1, value1, label2, value2 on four lines.
                        buildAnnotatedString {
                            rows.forEachIndexed { index, (label, value) ->
                                withStyle(labelStyle) {
                                    append(label)
                                    append('\n')
                                }
                                withStyle(valueStyle) {
                                    append(value)
                                }
                                // The separator is skipped after the last row so the card text
                                // does not end in a blank line.
                                if (index != rows.lastIndex) {
                                    append('\n')
                                }
                            }
                        }
                    }
                    OutlinedCard(modifier = Modifier.padding(16.dp).fillMaxWidth()) {
                        MineDexPatientCardContent(
                            state = state,
                            details = details,
                            onAction = onAction,
                            editing = isEditing,
                        )
                    }
                }
            }
        }
    }
}
