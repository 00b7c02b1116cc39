/*
 * Turns what the user entered on the filter screen into a typed, parcelable filter for the list
 * being searched, then returns it as the activity's result. The bound receiver is treated as a
 * FilterActivity. The search identifier picks where the values come from: the activity's generic
 * filter form, or the form of one of its per-list view models. Raw form values such as strings,
 * dates and selections are converted into the matching request model, with blank text, unset dates
 * and some "no restriction" selections mapped to null. Lists without a filter model here finish
 * with a null result.
 */
package fr.syvator.app.ui.search

import android.os.Parcelable
import app.update.DateConverter
import app.ui.form2.LightUserFieldData
import fr.syvator.app.domain.entities.AccountTeamStatus
import fr.syvator.app.domain.entities.ExchangeService
import fr.syvator.app.domain.entities.filter.ChatMessageSearchFilter
import fr.syvator.app.domain.entities.filter.PrescriptionHomeFilters
import fr.syvator.app.domain.entities.filter.PrescriptionModelFilters
import fr.syvator.app.domain.entities.filter.PrescriptionPackFilters
import fr.syvator.app.domain.entities.search.ExternalConnection
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import fr.syvator.app.domain.entities.search.request.EntityMembersFilter
import fr.syvator.app.domain.entities.search.request.EntityMembersRole
import fr.syvator.app.domain.entities.search.request.ExchangeFilters
import fr.syvator.app.domain.entities.search.request.MineDexHomeFilters
import fr.syvator.app.domain.entities.search.request.PatientVaubanFilter
import fr.syvator.app.domain.entities.search.request.SharedFilesFilter
import fr.syvator.app.domain.entities.search.request.UserFilter
import fr.syvator.app.domain.entities.search.request.VideoConferencingFilter
import fr.syvator.app.domain.entities.search.request.VideoConferencingStatus
import java.time.LocalDate

/**
 * A zero-argument function reference whose bound receiver must be a FilterActivity; every
 * constructor parameter is forwarded unchanged to FunctionReferenceImpl.
 */
class SearchFilterFunction(
    arity: Int,
    any: Any?,
    owner: Class<*>,
    name: String,
    desc: String,
    flags: Int,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, any, owner, name, desc, flags), Function0<Any?> {

    /**
     * Reads the current form state, builds at most one filter and finishes the activity, so
     * finishWithResult runs once on every path, including an unknown or missing identifier.
     */
    override fun invoke() {
        // The cast throws ClassCastException if the reference was bound to any other type.
        val activity = receiver as FilterActivity

        // Snapshot of the generic form keyed by field id; only the branches that read `filter` use
        // it, while the others read their own view model's form.
        val filter = buildMap {
            putAll(activity.lazyFilterContent.value.allValues())
        }

        // The identifier is null when searchArguments is null, which falls into the null-result
        // branch.
        val result: Parcelable? = when (val identifier =
            activity.searchArguments?.identifier
        ) {
            SearchListIdentifier.Attachments -> {
                // Attachments and chat search carry over the message type of the incoming
                // ChatMessageSearchFilter; if the arguments hold another type, null is passed
                // instead.
                val filterV1 = activity.searchArguments?.data as? ChatMessageSearchFilter
                buildFilter(filter, filterV1?.messageType)
            }
            SearchListIdentifier.ChatMessageSearch -> {
                val filterV1 = activity.searchArguments?.data as? ChatMessageSearchFilter
                buildFilter(filter, filterV1?.messageType)
            }
            SearchListIdentifier.Exchanges -> {
                // The team comes from the view model's current filters rather than from the form.
                val data = activity.exchangeViewModel.value

                val form = data.form.allValues()

                // Each bound is converted on its own, so either side of the pair may be null.
                val created = (form["created.from"] as? LocalDate)?.let(DateConverter::toInstant) to
                        (form["created.to"] as? LocalDate)?.let(DateConverter::toInstant)

                // Created is built only when at least one bound is set; for example, only
                // created.from set gives Created(from, null).
                ExchangeFilters(
                    team = data.filters.team,
                    created = if (created.first != null || created.second != null) ExchangeFilters.Created(
                        created.first, created.second
                    ) else null,
                    doctor = (form["doctor"] as? LightUserFieldData)?.slug,
                    patientName = form["patientName"] as? String,
                    sender = (form["sender"] as? LightUserFieldData)?.slug,
                    service = (form["service"] as? ExchangeService)?.slug,
                    subject = form["subject"] as? String,
                )
            }
            is SearchListIdentifier.MineDexHome -> {
                // Uses the MineDex view model's form; team and chan come from its current filters.
                val data = activity.mineDexViewModel.value

                val form = data.form.allValues()

                // With the active queue selected the range starts today and has no end
                val lastUpdate = if (form["activeQueue"] as? Boolean == true) {
                    // When activeQueue is checked the lower bound is today and date.from is
                    // ignored.
                    DateConverter.toInstant(LocalDate.now())
                } else {
                    (form["date.from"] as? LocalDate)?.let(DateConverter::toInstant)
                } to if (form["activeQueue"] as? Boolean != true) {
                    (form["date.to"] as? LocalDate)?.let(DateConverter::toInstant)
                } else {
                    // When activeQueue is checked the upper bound is dropped, so date.to is
                    // ignored and the range is open-ended.
                    null
                }

                // The doctor list is sent only when its size differs from the number of known
                // doctors: 3 of 5 selected sends those 3, all 5 sends null, and none of 5 sends an
                // empty list. activeQueue false is sent as null.
                MineDexHomeFilters(
                    team = data.filters.team,
                    chan = data.filters.chan,
                    doctor = (form["field-filters-doctors"] as? List<*> ?: emptyList<String>()).filterIsInstance<String>().takeIf { it.size != data.doctors.value.map { it.slug }.size },
                    patientLastname = form["patientLastname"] as? String,
                    activeQueue = if (form["activeQueue"] as? Boolean == true) true else null,
                    date = if (lastUpdate.first != null || lastUpdate.second != null) MineDexHomeFilters.Date(
                        lastUpdate.first,
                        lastUpdate.second
                    ) else null,
                )
            }
            // Reads the generic form. Blank text becomes null; TypeDeVenue A is dropped and any
            // other value is sent as its raw field. The key "TypeDeVenue" differs from the
            // parameter name. searchInactive passes through as is.
            SearchListIdentifier.PatientsVauban -> {
                PatientVaubanFilter(
                    queryName = (filter["queryName"] as? String)?.takeIf { !it.isBlank() },
                    zip = (filter["zip"] as? String)?.takeIf { !it.isBlank() },
                    city = (filter["city"] as? String)?.takeIf { !it.isBlank() },
                    stayNumber = (filter["stayNumber"] as? String)?.takeIf { !it.isBlank() },
                    externalConnectionUniteDHebergement = (filter["externalConnectionUniteDHebergement"] as? String)?.takeIf { !it.isBlank() },
                    externalConnectionTypeDeVenueId = (filter["TypeDeVenue"] as? ExternalConnection.TypeDeVenue)?.takeIf { it != ExternalConnection.TypeDeVenue.A }?.raw,
                    externalConnectionLit = (filter["externalConnectionLit"] as? String)?.takeIf { !it.isBlank() },
                    externalConnectionDoctor = (filter["externalConnectionDoctor"] as? String)?.takeIf { !it.isBlank() },
                    searchInactive = filter["searchInactive"] as? Boolean,
                )
            }
            SearchListIdentifier.PrescriptionDocument -> {
                // Prescription documents read their form from membersViewModel; team, hasDraft and
                // hasSigned come from its current filters, not from the form.
                val data = activity.membersViewModel.value

                val form = data.form.allValues()

                // Same pairing as the other date ranges: each bound is independent, and LastUpdate
                // is built only if one is set.
                val lastUpdate = (form["lastUpdate.from"] as? LocalDate)?.let(DateConverter::toInstant) to
                        (form["lastUpdate.to"] as? LocalDate)?.let(DateConverter::toInstant)

                // Doctor and template lists are dropped when their size equals doctorCount or
                // templateCount. doctorSign and lastDownload default to ALL when unset, so they
                // are never null.
                PrescriptionHomeFilters(
                    team = data.filters.team,
                    patientNames = (form["patientNames"] as? String)?.takeIf { !it.isBlank() },
                    prescriberName = (form["prescriberName"] as? String)?.takeIf { !it.isBlank() },
                    names = (form["names"] as? String)?.takeIf { !it.isBlank() },
                    doctor = (form["field-filters-patient-doctor"] as? List<*> ?: emptyList<String>()).filterIsInstance<String>().takeIf { it.size != data.doctorCount },
                    templates = (form["field-filters-templates"] as? List<*> ?: emptyList<String>()).filterIsInstance<String>().takeIf { it.size != data.templateCount },
                    hasDraft = data.filters.hasDraft,
                    hasSigned = data.filters.hasSigned,
                    doctorSign = form["doctorSign"] as? PrescriptionHomeFilters.DoctorSign ?: PrescriptionHomeFilters.DoctorSign.ALL,
                    lastDownload = form["lastDownload"] as? PrescriptionHomeFilters.LastDownload ?: PrescriptionHomeFilters.LastDownload.ALL,
                    lastUpdate = if (lastUpdate.first != null || lastUpdate.second != null) PrescriptionHomeFilters.LastUpdate(
                        lastUpdate.first,
                        lastUpdate.second
                    ) else null,
                )
            }
            SearchListIdentifier.PrescriptionModel -> {
                // Prescription models read from attachmentsViewModel.
                val data = activity.attachmentsViewModel.value

                val form = data.form.allValues()

                // Tags are sent only when non-empty, so here an empty selection means no tag
                // filter, unlike the doctor lists above.
                PrescriptionModelFilters(
                    team = data.filters.team,
                    name = (form["name"] as? String)?.takeIf { !it.isBlank() },
                    tags = (form["field-filters-tags"] as? List<*> ?: emptyList<String>()).filterIsInstance<String>().takeIf { it.isNotEmpty() },
                )
            }
            SearchListIdentifier.PrescriptionPack -> {
                // Prescription packs read from patientsViewModel and build the same name/tags
                // shape as models.
                val data = activity.patientsViewModel.value

                val form = data.form.allValues()

                PrescriptionPackFilters(
                    team = data.filters.team,
                    name = (form["name"] as? String)?.takeIf { !it.isBlank() },
                    tags = (form["field-filters-tags"] as? List<*> ?: emptyList<String>()).filterIsInstance<String>().takeIf { it.isNotEmpty() },
                )
            }
            SearchListIdentifier.SharedFiles -> {
                // Values are passed raw from the generic form; a blank title is not turned into
                // null here.
                SharedFilesFilter(
                    title = filter["title"] as? String,
                    running = filter["running"] as? Boolean,
                )
            }
            SearchListIdentifier.Users -> {
                // usersViewModel is used directly, without .value as for the other view models.
                val data = activity.usersViewModel

                val form = data.form.allValues()

                // Professions come from the view model's selection, not the form; an empty
                // selection becomes null.
                val professions =
                    data.selectedProfessions.takeUnless { it.isEmpty() }?.map { it.slug }
                // The rights checkbox maps true to "admin" and anything else to null.
                UserFilter(
                    firstname = (form["firstname"] as? String)?.takeIf { !it.isBlank() },
                    lastname = (form["lastname"] as? String)?.takeIf { !it.isBlank() },
                    nickname = (form["nickname"] as? String)?.takeIf { !it.isBlank() },
                    profession = professions,
                    rights = if ((form["rights"] as? Boolean) == true) "admin" else null,
                    speciality = (form["speciality"] as? String)?.takeIf { !it.isBlank() },
                    status = form["status"] as? AccountTeamStatus,
                )
            }
            is SearchListIdentifier.VideoConferencing -> {
                // The status comes from the generic form, while the teleconsult flag is taken from
                // the identifier instance matched by this branch.
                val status = filter["eventStatus"] as? VideoConferencingStatus
                // A missing status is sent as "not Terminated" (notEqual), the default list; a chosen
                // status is sent as that status alone.
                VideoConferencingFilter(
                    status = status ?: VideoConferencingStatus.Terminated,
                    teleconsult = identifier.isTeleconsultation,
                    notEqual = status == null,
                )
            }
            is SearchListIdentifier.EntityMembers -> {
                // Name fields pass through unchanged, blank strings included; roles is null unless
                // the field holds an EntityMembersRole.
                EntityMembersFilter(
                    userLastname = filter["userLastname"] as? String,
                    userFirstname = filter["userFirstname"] as? String,
                    userNickname = filter["userNickname"] as? String,
                    roles = filter["personalAuthorisations"] as? EntityMembersRole
                )
            }
            // These lists and a missing identifier return a null result. Because the when produces
            // a value, it must cover every identifier, so a new SearchListIdentifier needs a
            // branch here.
            SearchListIdentifier.ChanMembersEdit,
            SearchListIdentifier.ChanMembers,
            null,
            SearchListIdentifier.PatientsGeneric,
            SearchListIdentifier.Chans,
            SearchListIdentifier.Invitations,
            SearchListIdentifier.PatientSurveyUrgenceMed,
            SearchListIdentifier.PatientsDocuments,
            SearchListIdentifier.PatientsAnthadine,
            SearchListIdentifier.PatientSurveyGenericDetailsSurvey,
            is SearchListIdentifier.VcRecurrence,
            SearchListIdentifier.Vidal,
            is SearchListIdentifier.Entities,
            -> null
        }
        // Called with a null result too, so the activity always closes after invoke.
        activity.finishWithResult(result)
    }
}
