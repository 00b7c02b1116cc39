package app.prescription3

import app.text.StringResource
import fr.syvator.app.R
import fr.syvator.app.domain.entities.filter.ChatMessageSearchFilterExtraType
import fr.syvator.app.domain.entities.search.ExternalConnection
import fr.syvator.app.domain.entities.search.request.EntityMembersFilter
import fr.syvator.app.domain.entities.search.request.EntityMembersRole
import fr.syvator.app.domain.entities.search.request.PatientVaubanFilter
import fr.syvator.app.domain.entities.search.request.SharedFilesFilter
import fr.syvator.app.domain.entities.search.request.VideoConferencingFilter
import fr.syvator.app.domain.entities.search.request.VideoConferencingStatus
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.SingleSelectionGroupBuilder
import io.github.brarotro.kotoseform.dsl.group
import io.github.brarotro.kotoseform.dsl.input
import io.github.brarotro.kotoseform.dsl.selectableField
import io.github.brarotro.kotoseform.fields.DropdownOption
import io.github.brarotro.kotoseform.groups.SelectionGroup

/**
 * Adds to the form a single-selection group tagged [preTag] (the filter screen reads the choice
 * back under that tag) whose fields [init] adds; the field whose value is [default] starts
 * selected (FilterFormSupplier kind 1's filter forms).
 */
fun <T> FormBuilder.selectionGroup(
    preTag: String,
    default: T?,
    init: SingleSelectionGroupBuilder<T>.() -> Unit,
): SelectionGroup.Single<T> {
    val selection = SingleSelectionGroupBuilder<T>().apply {
        tag = preTag
        init()
    }.build()
    if (default != null) selection.setValue(default)
    +selection
    return selection
}

/** One choice a option: the option's value, labelled with its text. */
fun <T> SingleSelectionGroupBuilder<T>.radios(options: List<DropdownOption<T>>) {
    options.forEach { option -> +selectableField(selectableValue = option.value, labelForValue = option.label) }
}

/** A dropdown option under the argument names the filter forms use (the label as its message). */
fun <T> DropdownOption(value: T, message: StringResource): DropdownOption<T> = DropdownOption(value = value, label = message)

/**
 * The shared files' filter form (FilterFormSupplier kind 1, SharedFiles): the "title" input and
 * the "running" status choice (running or done), both starting on [data]'s values, which the
 * filter screen reads back under those tags.
 */
object SharedFilesFormBuilder {
    fun build(builder: FormBuilder, data: SharedFilesFilter?) {
        with(builder) {
            +group {
                +input(
                    "title",
                    label = StringResource(R.string.shared_files_filter_title_label),
                    init = { value = data?.title },
                )
            }
            selectionGroup("running", data?.running) {
                title = StringResource(R.string.shared_files_filter_status_label)
                radios(
                    listOf(
                        DropdownOption(true, StringResource(R.string.shared_files_filter_status_option_running)),
                        DropdownOption(false, StringResource(R.string.shared_files_filter_status_option_done)),
                    ),
                )
            }
        }
    }
}

/** The extra type's label (its getStrRes), as the chat filter forms read it. */
val ChatMessageSearchFilterExtraType.strRes: Int get() = getStrRes()

/** The members filter's chosen role, the role form's start value. */
val EntityMembersFilter.filterRole: EntityMembersRole? get() = roles

/** The Vauban filter's venue type, from the raw id it holds (null when none or unknown). */
val PatientVaubanFilter.filterTypeDeVenue: ExternalConnection.TypeDeVenue?
    get() = ExternalConnection.TypeDeVenue.entries.firstOrNull { it.raw == externalConnectionTypeDeVenueId }

/** The status the filter asks for alone; null for the default "not terminated" filter (notEqual). */
val VideoConferencingFilter.filterStatus: VideoConferencingStatus? get() = if (notEqual) null else status
