/*
 * Row renderer for a lazy list that receives the item scope, the position and a ListItem. Only a
 * SurveyPatientGenericItem produces a SurveyItemRow, whose selection callback passes that item to
 * the fragment's onItemSelected. Every other item kind renders nothing, and the scope and index
 * are ignored.
 */
package fr.syvator.app.ui.patient.survey

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.search.ListItem
import patient.survey.SurveyItemRow

class PatientSurveyItemContent(
    private val fragment: PatientSurveyFragment
) : @Composable (LazyItemScope, Int, ListItem) -> Unit {
    @Composable
    override fun invoke(
        p1: LazyItemScope,
        index: Int,
        item: ListItem
    ) {
        when (item) {
            is ListItem.SurveyPatientGenericItem -> with(fragment) {
                // Remembered per fragment and item so the row keeps a stable callback; it opens
                // the item's patient.
                SurveyItemRow(item = item,
                    onItemSelected = remember(fragment, item) {
                        {
                            onItemSelected(
                                item = item,
                            )
                        }
                    })
            }

            else -> {}
        }
    }

}
