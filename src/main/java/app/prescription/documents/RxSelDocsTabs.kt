/*
 * Builds the ordered list of tabs, each pairing a tab type with the composable that draws it.
 */
package app.prescription.documents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Callbacks are not remember keys, so new lambdas alone do not rebuild the list, and the tabs keep
 * the lambdas captured at the last rebuild.
 */
@Composable
fun createTabs(
    team: String,
    selectedIds: String?,
    hasDocuments: Boolean,
    doctorState: c1.v3_2<*>,
    createPrescription: (String) -> Unit,
    onAttachmentAppended: () -> Unit,
    openPdf: (String) -> Unit,
): List<FragmentInjectorBase> {
    // The tabs are rebuilt when team, selectedIds, hasDocuments or doctorState change.
    return remember(team, selectedIds, hasDocuments, doctorState) {
        // Order is Template, Model, Documents when present, then Packs, so Packs sits at index 3
        // with documents and at index 2 without them.
        buildList {
            add(
                FragmentInjectorBase(TabType.Template) {
                    TemplateTabContent(doctorState, team, selectedIds, createPrescription)
                },
            )
            add(FragmentInjectorBase(TabType.Model) { ModelTabContent(team, createPrescription) })
            if (hasDocuments) {
                add(
                    FragmentInjectorBase(TabType.Documents) {
                        DocumentTabContent(team, selectedIds, onAttachmentAppended, openPdf)
                    },
                )
            }
            add(FragmentInjectorBase(TabType.Packs) { PacksTabContent(team, createPrescription) })
        }
    }
}
