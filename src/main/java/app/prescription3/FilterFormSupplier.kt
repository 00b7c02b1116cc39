/*
 * Builds or looks up the filter form for the search list shown by a FilterActivity, or triggers
 * selection on a single-selection field. The form path reads the activity's search arguments and
 * branches on their list identifier. Some identifiers get a new one-group radio form built from
 * enum values and the current filter, and some reuse a form owned by a view model. The rest throw
 * IllegalStateException. Built forms use the current filter value as the group default, so the
 * previous choice appears preselected.
 */
package app.prescription3

import app.text.StringResource
import fr.syvator.app.domain.entities.filter.ChatMessageSearchFilter
import fr.syvator.app.domain.entities.filter.ChatMessageSearchFilterExtraType
import fr.syvator.app.domain.entities.search.ExternalConnection
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import fr.syvator.app.domain.entities.search.request.EntityMembersFilter
import fr.syvator.app.domain.entities.search.request.EntityMembersRole
import fr.syvator.app.domain.entities.search.request.PatientVaubanFilter
import fr.syvator.app.domain.entities.search.request.SharedFilesFilter
import fr.syvator.app.domain.entities.search.request.VideoConferencingFilter
import fr.syvator.app.domain.entities.search.request.VideoConferencingStatus
import fr.syvator.app.ui.prescription.seriesmodal.RxSeriesModalBottomSheet
import fr.syvator.app.ui.search.FilterActivity
import io.github.brarotro.kotoseform.dsl.form
import io.github.brarotro.kotoseform.fields.DropdownOption
import io.github.brarotro.kotoseform.fields.selectable.SingleSelectionField

/**
 * A zero-argument supplier whose behaviour depends on kind. 1
 * supplies the filter form for a FilterActivity, and any other value selects a
 * SingleSelectionField. payload must have the type its kind casts to, or a ClassCastException is
 * thrown.
 */
class FilterFormSupplier(val kind: Int, val payload: Any?) : Function0<Any?> {
    /**
     * Returns the form for kind 1 and Unit for every other kind.
     */
    override fun invoke(): Any? {
        when (kind) {
            1 -> {
                val activity = payload as FilterActivity
                // Missing search arguments throw IllegalStateException through error.
                val currentArguments = activity.searchArguments ?: error("payload is null")
                // This when is used as a value, so it must cover every identifier, including null;
                // each branch either yields a form or throws.
                return when (currentArguments.identifier) {
                    SearchListIdentifier.Attachments -> {
                        // Unlike the member, patient and video-conference branches, a null filter
                        // or one of another type is an error here rather than being replaced by a
                        // default.
                        val data = currentArguments.data as? ChatMessageSearchFilter ?: error("data is null")
                        // Extra types are offered by their raw value
                        ChatMessageSearchFilterExtraType.values
                            .map { chatMessageSearchFilterExtraType ->
                                DropdownOption(
                                    value = chatMessageSearchFilterExtraType.value,
                                    message = StringResource(chatMessageSearchFilterExtraType.strRes)
                                )
                            }
                            .let { extraTypes ->
                                form {
                                    // The group is tagged extraType, and its default is the
                                    // filter's current extra type.
                                    selectionGroup("extraType", data.extraType) {
                                        radios(extraTypes)
                                    }
                                }
                            }
                    }

                    // Builds the same form as Attachments, with the same tag and options.
                    SearchListIdentifier.ChatMessageSearch -> {
                        val data = currentArguments.data as? ChatMessageSearchFilter ?: error("data is null")
                        ChatMessageSearchFilterExtraType.values
                            .map { chatMessageSearchFilterExtraType ->
                                DropdownOption(
                                    value = chatMessageSearchFilterExtraType.value,
                                    message = StringResource(chatMessageSearchFilterExtraType.strRes)
                                )
                            }
                            .let { extraTypes ->
                                form {
                                    selectionGroup("extraType", data.extraType) {
                                        radios(extraTypes)
                                    }
                                }
                            }
                    }

                    // Identifiers without filters throw, so requesting a form for them fails with
                    // IllegalStateException.
                    SearchListIdentifier.Chans -> {
                        error("${currentArguments.identifier} don't have filters")
                    }

                    is SearchListIdentifier.Entities -> error("${currentArguments.identifier} don't have filters")
                    SearchListIdentifier.ChanMembers -> error("${currentArguments.identifier} don't have filters")
                    SearchListIdentifier.ChanMembersEdit -> error("${currentArguments.identifier} don't have filters")
                    // These identifiers reuse the form already held by a view model instead of
                    // building one, so its state is whatever that view model holds.
                    SearchListIdentifier.Exchanges -> activity.exchangeViewModel.value.form
                    is SearchListIdentifier.MineDexHome -> activity.mineDexHomeViewModel.value.form
                    SearchListIdentifier.Invitations -> error("${currentArguments.identifier} don't have filters")
                    SearchListIdentifier.Vidal -> error("${currentArguments.identifier} don't use FilterActivity screen")
                    // A null identifier fails rather than falling back to any form.
                    null -> error("payload has no list identifier")
                    is SearchListIdentifier.EntityMembers -> {
                        // A missing or differently typed filter falls back to a default
                        // EntityMembersFilter, so the form can still be built.
                        val data = currentArguments.data as? EntityMembersFilter ?: EntityMembersFilter()
                        EntityMembersRole.entries
                            .map {
                                DropdownOption(
                                    value = it,
                                    message = StringResource(it.strRes)
                                )
                            }
                            .let { extraTypes ->
                                form {
                                    // Roles are the options, the group is tagged
                                    // personalAuthorisations, and the filter's role is the
                                    // default.
                                    selectionGroup("personalAuthorisations", data.filterRole) {
                                        radios(extraTypes)
                                    }
                                }
                            }
                    }

                    SearchListIdentifier.PatientsAnthadine -> error("${currentArguments.identifier} don't have filters")
                    SearchListIdentifier.PatientsDocuments -> error("${currentArguments.identifier} don't have filters")
                    SearchListIdentifier.PatientsGeneric -> error("${currentArguments.identifier} don't have filters")
                    SearchListIdentifier.PatientSurveyUrgenceMed -> error("${currentArguments.identifier} don't have filters")
                    SearchListIdentifier.PatientSurveyGenericDetailsSurvey -> error("${currentArguments.identifier} don't have filters")
                    SearchListIdentifier.PatientsVauban -> {
                        // As with entity members, a missing or differently typed filter falls back
                        // to a default PatientVaubanFilter.
                        val data = currentArguments.data as? PatientVaubanFilter ?: PatientVaubanFilter()
                        ExternalConnection.TypeDeVenue.entries
                            .map {
                                DropdownOption(
                                    value = it,
                                    message = StringResource(it.strRes)
                                )
                            }
                            .let { extraTypes ->
                                form {
                                    // The group is tagged TypeDeVenue, with the filter's current
                                    // type of visit as its default.
                                    selectionGroup(
                                        preTag = "TypeDeVenue",
                                        default = data.filterTypeDeVenue,
                                    ) {
                                        radios(extraTypes)
                                    }
                                }
                            }
                    }

                    // The three prescription identifiers take their forms from the members,
                    // attachments and patients view models respectively.
                    SearchListIdentifier.PrescriptionDocument -> {
                        activity.membersViewModel.value.form
                    }

                    SearchListIdentifier.PrescriptionModel -> activity.attachmentsViewModel.value.form
                    SearchListIdentifier.PrescriptionPack -> activity.patientsViewModel.value.form
                    SearchListIdentifier.SharedFiles -> {
                        // data stays null when it is absent or of another type, and the builder
                        // receives it as it is.
                        val data = currentArguments.data as? SharedFilesFilter
                        form {
                            SharedFilesFormBuilder.build(this, data)
                        }
                    }

                    is SearchListIdentifier.VcRecurrence -> error("${currentArguments.identifier} don't have filters")
                    is SearchListIdentifier.VideoConferencing -> {
                        // Without a stored filter, the default takes its teleconsult flag from the
                        // identifier, so each video-conferencing variant starts with its own flag.
                        val data = currentArguments.data as? VideoConferencingFilter ?: VideoConferencingFilter(
                            teleconsult = currentArguments.identifier.isTeleconsultation,
                        )
                        VideoConferencingStatus.entries
                            .map {
                                DropdownOption(
                                    value = it,
                                    message = StringResource(it.strRes)
                                )
                            }
                            .let { extraTypes ->
                                form {
                                    // Statuses are the options, the group is tagged eventStatus,
                                    // and the filter's status is the default.
                                    selectionGroup("eventStatus", data.filterStatus) {
                                        radios(extraTypes)
                                    }
                                }
                            }
                    }

                    // The users form is read straight from usersViewModel.
                    SearchListIdentifier.Users -> activity.usersViewModel.form
                }
            }

            else -> {
                (payload as SingleSelectionField<*>)
                    .select()
                // Selection is triggered only for its effect, and the result is Unit.
                return Unit
            }
        }
    }
}
