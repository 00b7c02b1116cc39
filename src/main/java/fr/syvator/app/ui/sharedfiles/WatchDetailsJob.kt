/*
 * Keeps the details form and uiState in line with the stored share by collecting its data-source
 * flow in viewModelScope. Each non-null record either emits PopFragment, when archived, or
 * rewrites the running label, the group visibilities and the title fields. It then copies the
 * record into uiState. The form object is changed in place and stored again in the state, so the
 * screen reads one shared instance.
 */
package fr.syvator.app.ui.sharedfiles

import androidx.lifecycle.viewModelScope
import app.text.StringResource
import utils.DateFormats
import fr.syvator.app.R
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.LabelField
import io.github.brarotro.kotoseform.fields.ParagraphField
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import strings.toStringResource
import java.time.ZoneId
import java.util.Date

/**
 * Each call launches another collector, so calling it twice updates the form twice per emission.
 */
internal fun SharedFilesDetailsViewModel.watchDetails() {
    viewModelScope.launch {
        // With a null teamKey nothing is observed and the coroutine just ends; a null record
        // leaves form and state unchanged.
        repository.dataSource.observe(teamKey ?: return@launch).collect { r ->
            if (r == null) return@collect
            // An archived share stops here, so neither the form nor uiState is updated after the
            // pop event.
            if (r.isArchived) {
                events.emit(NavigationEvent.PopFragment)
                return@collect
            }
            // Running state label, with the expiration date as its argument
            (form.getFieldByTag("running-label") as? ParagraphField)?.value =
                persistentListOf(
                    StringResource(
                        if (r.running) R.string.shared_files_detail_running
                        else R.string.shared_files_detail_not_running,
                        persistentListOf(
                            Date.from(r.expirationDate).toInstant()
                                .atZone(ZoneId.systemDefault())
                                .toLocalDate()
                                .format(DateFormats.dateFormatter)
                        )
                    )
                )

            // Button and input groups show only while the share runs, and the read-only group
            // shows only when it does not, so one of the two sets is visible.
            form.getGroupByTag("button-group")?.visibleCondition =
                Condition(r.running)

            form.getGroupByTag("input-group")?.visibleCondition =
                Condition(r.running)

            form.getGroupByTag("readonly-group")?.visibleCondition =
                Condition(!r.running)

            (form.getFieldByTag("title") as? InputField)?.value = r.title
            (form.getFieldByTag("readonly-title") as? LabelField)?.value =
                r.title.toStringResource()


            // Every emission empties filesProgress; a null history becomes an empty list.
            uiState.update { i ->
                i.copy(
                    loading = false,
                    form = form,
                    expiration = r.expirationDate,
                    totalMaxSize = r.totalMaxSize,
                    totalSize = r.totalSize,
                    running = r.running,
                    files = r.files,
                    filesProgress = emptyList(),
                    history = r.history ?: emptyList(),
                    invitations = r.guests.map { SharedFilesDetailsViewModel.SharedFilesTaggedGuest(it) }
                )
            }

        }
    }
}
