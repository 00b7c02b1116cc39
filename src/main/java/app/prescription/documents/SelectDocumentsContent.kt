/*
 * Adds the rows of the document-selection list to a lazy list in a fixed order: doctor picker,
 * organization picker, patient data source, search field, then document list. Once tabState holds
 * a doctor or organization, its picker shrinks to a single summary row. One searchState is shared
 * by the data source, search field and document list, so all three see the same query text.
 */
package app.prescription.documents

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import fr.syvator.app.ui.prescription.selectdocuments.DoctorListItem
import fr.syvator.app.ui.prescription.selectdocuments.OrganizationListItem
import fr.syvator.app.ui.prescription.selectdocuments.RxConfigFormState
import fr.syvator.app.ui.prescription.selectdocuments.SelectDocumentsCallbacks

/**
 * Extends LazyListScope, so it adds list items for the caller's lazy list instead of drawing UI
 * itself.
 */
fun LazyListScope.SelectDocumentsContent(
    tabState: RxConfigFormState,
    actions: SelectDocumentsCallbacks,
    searchState: MutableState<String>,
    resources: t1.z_2,
    documentsState: MutableState<SelectDocumentsState>,
) {
    // ── Doctor picker ──────────────────────────────────────────────────────
    // A selected doctor is shown alone; otherwise every doctor is listed.
    if (tabState.selectedDoctor != null) {
        item { DoctorListItem(tabState, actions) }
    } else {
        // An item with no content comes before the doctor rows; the rows have no keys, so they are
        // tracked by position.
        item {}
        items(tabState.doctors) { doctor ->
            DoctorItemContent(doctor, actions)
        }
    }

    // ── Organization picker ────────────────────────────────────────────────
    // Shown for a selected organization, or when the selected doctor has several organizations.
    when {
        tabState.selectedOrganization != null -> item {
            OrganizationListItem(tabState, actions)
        }

        else -> {
            val organizations = tabState.selectedDoctor?.organizations
            // With no doctor selected, organizations is null and no rows are added; one
            // organization also adds none, since a size of 1 fails the size > 1 check.
            if (organizations != null && organizations.size > 1) {
                item {}
                items(organizations) { organization ->
                    OrganizationItemContent(organization, actions)
                }
            }
        }
    }

    item {}
    item {
        PatientDatasource(searchState, resources)
    }

    // ── Search ─────────────────────────────────────────────────────────────
    item {
        SearchFieldItem(documentsState, resources, actions, searchState)
    }

    // ── Document list ──────────────────────────────────────────────────────
    item {
        // Gets documentsState and searchState, so the list follows both the current selection and
        // the query.
        SelectDocumentsItemContent(
            actions = actions,
            documentsState = documentsState,
            tabState = tabState,
            searchState = searchState,
        )
    }
}
