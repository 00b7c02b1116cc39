package app.prescription.documents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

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
    // No keys are given, so the tabs are built once. Later changes to hasDocuments, selectedIds or
    // doctorState do not rebuild them.
    return remember {
        buildList {
            add(
                FragmentInjectorBase(TabType.Template) {
                    TemplateTabContent(doctorState, team, selectedIds, createPrescription)
                },
            )
            add(FragmentInjectorBase(TabType.Model) { ModelTabContent(team, createPrescription) })
            // The Documents tab is optional, so Packs is the third tab without it and the fourth
            // with it.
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
