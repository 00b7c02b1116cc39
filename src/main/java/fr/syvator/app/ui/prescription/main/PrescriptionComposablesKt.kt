/*
 * Builds and shows the prescription summary. buildSummaryText turns a map of label string resource
 * ids to values into one styled AnnotatedString per entry. SummaryList lays such strings out in a
 * full-size LazyColumn through prescriptionListContent. ActionButton wraps SummaryActionButton in
 * AppTheme(false). The styles come from MaterialTheme, so buildSummaryText must run during
 * composition.
 */
package fr.syvator.app.ui.prescription.main

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import app.ui.callbacks.PdfActions
import fr.syvator.app.R
import kotlinx.collections.immutable.ImmutableMap
import app.form.pager.AppTheme

@Composable
fun ActionButton(documentUrl: String, onClick: () -> Unit) = AppTheme(false) {
    SummaryActionButton(onClick = onClick, documentUrl = documentUrl)
}

@Composable
fun SummaryList(state: PrescriptionPage.SummaryPage, list: ArrayList<AnnotatedString>, lazyListState: LazyListState, contentPadding: PaddingValues, actions: PdfActions) {
    Modifier.fillMaxSize().let { modifier ->
        LazyColumn(modifier = modifier, state = lazyListState, contentPadding = contentPadding) {
            prescriptionListContent(items = list, actions = actions, summaryPage = state)
        }
    }
}

@Composable
fun buildSummaryText(data: ImmutableMap<Int, String>): ArrayList<AnnotatedString> {
    val labelStyle = MaterialTheme.typography.bodyLarge.toSpanStyle().copy(color = MaterialTheme.colorScheme.secondary)
    val valueStyle = MaterialTheme.typography.bodyLarge.toSpanStyle().copy(color = MaterialTheme.colorScheme.onSurface)
    val doctorStyle = MaterialTheme.typography.bodyLarge.toSpanStyle().copy(color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Bold)
    // The list holds one string per map entry, in the map's iteration order, and is presized to
    // the entry count; an empty map gives an empty list.
    return data.entries.mapTo(ArrayList(data.size)) {
        buildAnnotatedString {
            withStyle(labelStyle) {
                // Each key is used as a string resource id, and the label ends with a newline so
                // the value starts on its own line.
                append(stringResource(it.key))
                append('\n')
            }
            // Only the doctor-name entry gets the bold primary style, plus a "doctor" annotation
            // that covers its value and trailing newline up to pop().
            if (it.key == R.string.prescription_summary_doctor_name_label) {
                // The doctor's name is tagged so it can be found in the resulting text
                pushStringAnnotation(tag = "doctor", annotation = "")
                withStyle(doctorStyle) {
                    append(it.value)
                    append('\n')
                }
                pop()
            } else {
                withStyle(valueStyle) {
                    append(it.value)
                    append('\n')
                }
            }
        }
    }
}
