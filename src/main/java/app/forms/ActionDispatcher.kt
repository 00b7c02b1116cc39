/*
 * Runs one of four actions picked by the integer `kind` given at construction, and casts `target`
 * to the type that action needs. Kind 0 checks the video-conferencing share form and, if it has no
 * errors, closes the screen with a patient share result. Kind 1 builds the list of sort options
 * for a sort screen. Kind 2 toggles the selection flag of a wrapped field, and any other kind
 * navigates to the patient details form. If `target` does not have the type that `kind` expects,
 * the cast throws ClassCastException.
 */
package app.forms

import app.flow.getNavigationController
import app.team.directory.WrappedOrgEditorField
import app.ui.patient.ToPatientsDetailsFormFragment as ToPatientsDetailsFormFragmentAction
import fr.syvator.app.domain.entities.patient.PatientType
import fr.syvator.app.domain.entities.search.ChanMemberSettingsSortType
import fr.syvator.app.domain.entities.search.ChanMembersSortType
import fr.syvator.app.domain.entities.search.InvitationSearchListSortType
import fr.syvator.app.domain.entities.search.PrescriptionHomeSortType
import fr.syvator.app.domain.entities.search.PrescriptionModelSortType
import fr.syvator.app.domain.entities.search.PrescriptionPackSortType
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import fr.syvator.app.domain.entities.search.request.ChanHomeSortType
import fr.syvator.app.domain.entities.search.request.ChatMessageSearchSort
import fr.syvator.app.domain.entities.search.request.EntityMembersSortType
import fr.syvator.app.domain.entities.search.request.EntitySearchSortType
import fr.syvator.app.domain.entities.search.request.ExchangeSortType
import fr.syvator.app.domain.entities.search.request.MineDexHomeSortType
import fr.syvator.app.domain.entities.search.request.PatientAnthadineSort
import fr.syvator.app.domain.entities.search.request.PatientDocumentSort
import fr.syvator.app.domain.entities.search.request.PatientGenericSort
import fr.syvator.app.domain.entities.search.request.PatientSurveyUrgenceMedSort
import fr.syvator.app.domain.entities.search.request.PatientVaubanSortType
import fr.syvator.app.domain.entities.search.request.SharedFilesSortType
import fr.syvator.app.domain.entities.search.request.SurveyPatientGenericDetailsSurveySort
import fr.syvator.app.domain.entities.search.request.UserHomeSortType
import fr.syvator.app.domain.entities.search.request.VideoConferencingSortType
import fr.syvator.app.ui.patient.PatientsGenericHomeFragment
import fr.syvator.app.ui.search.SortActivity
import fr.syvator.app.ui.search.getSortName
import fr.syvator.app.ui.videoconferencing.share.ShareTarget
import fr.syvator.app.ui.videoconferencing.share.VideoConferencingShareFragment

// Shared callback: `kind` selects which action runs on `target`.
class ActionDispatcher(private val kind: Int, private val target: Any?) : () -> Any? {
    /**
     * Returns Unit from the branches that only cause side effects and a List of
     * SortActivity.SortListItem from kind 1, so each caller must treat the result according to the
     * kind it passed.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // After this cast, target is smart-cast to VideoConferencingShareFragment for the
                // rest of the branch.
                target as VideoConferencingShareFragment
                val form = target.shareLookup.value
                // An empty collection from validate() means there are no errors, so the result is
                // sent only when the form passes; otherwise nothing happens and the screen stays
                // open.
                if (form.validate().isEmpty()) {
                    // Only non-null field values are collected, so "name" must be present because
                    // it is cast with `as`; email and phone use `as?`, so a missing or non-String
                    // value for either becomes null.
                    val fields = form.allNonNullValues()
                    target.dismissWithResult(
                        ShareTarget.PatientShare(
                            fields["name"] as String,
                            fields["email"] as? String,
                            fields["phone"] as? String,
                            false
                        )
                    )
                }
                // This explicit Unit gives the branch a value, because `when` is used as the
                // return expression.
                Unit
            }
            1 -> {
                // Every option is marked selected when its enum name equals target.getSortName();
                // enum names are unique, so at most one item in a list is selected.
                target as SortActivity
                // This `when` is used as an expression and has no else, so it covers every
                // identifier plus null. VcRecurrence, Vidal and null fall through to an empty
                // list, and a new SearchListIdentifier subtype needs its own branch here.
                when(target.identifier) {
                    SearchListIdentifier.ChanMembers ->
                        ChanMembersSortType.entries.map { SortActivity.SortListItem(it.name, it.strRes, null,it.name == target.getSortName()) }
                    SearchListIdentifier.ChanMembersEdit -> {
                        // This is the only list that gets its icon by calling getIconRes() rather
                        // than reading a property.
                        ChanMemberSettingsSortType.entries.map { SortActivity.SortListItem(it.name, it.strRes, it.getIconRes(),it.name == target.getSortName()) }
                    }
                    SearchListIdentifier.Chans -> {
                        ChanHomeSortType.entries.map { SortActivity.SortListItem(it.name, it.strRes, it.iconRes,it.name == target.getSortName()) }
                    }
                    // Attachments and ChatMessageSearch share the same sort enum, so both screens
                    // offer identical options.
                    SearchListIdentifier.Attachments,
                    SearchListIdentifier.ChatMessageSearch -> {
                        ChatMessageSearchSort.entries.map { SortActivity.SortListItem(it.name, it.strRes, it.iconRes,it.name == target.getSortName()) }
                    }
                    is SearchListIdentifier.Entities -> {
                        // `is` matches by type, so every instance of the Entities subtype gets
                        // these options whatever data it holds.
                        EntitySearchSortType.entries.map { SortActivity.SortListItem(it.name, it.strRes, null,it.name == target.getSortName()) }
                    }
                    is SearchListIdentifier.EntityMembers -> EntityMembersSortType.entries.map { SortActivity.SortListItem(it.name, it.strRes,it.iconRes,it.name == target.getSortName()) }
                    // The label comes from getStrRes() as a function call here and in MineDexHome,
                    // instead of the strRes property used elsewhere.
                    SearchListIdentifier.Exchanges -> ExchangeSortType.entries.map {
                        SortActivity.SortListItem(it.name, it.getStrRes(), null,it.name == target.getSortName())
                    }
                    SearchListIdentifier.Invitations -> InvitationSearchListSortType.entries.map {
                        SortActivity.SortListItem(it.name, it.strRes, null,it.name == target.getSortName())
                    }
                    is SearchListIdentifier.MineDexHome -> MineDexHomeSortType.entries.map {
                        SortActivity.SortListItem(it.name, it.getStrRes(), null,it.name == target.getSortName())
                    }
                    SearchListIdentifier.PatientsAnthadine -> PatientAnthadineSort.entries.map {
                        SortActivity.SortListItem(it.name, it.strRes, null,it.name == target.getSortName())
                    }
                    SearchListIdentifier.PatientsDocuments -> PatientDocumentSort.entries.map {
                        SortActivity.SortListItem(it.name, it.strRes, null,it.name == target.getSortName())
                    }
                    SearchListIdentifier.PatientsGeneric -> PatientGenericSort.entries.map {
                        SortActivity.SortListItem(it.name, it.strRes, null,it.name == target.getSortName())
                    }
                    SearchListIdentifier.PatientSurveyUrgenceMed -> PatientSurveyUrgenceMedSort.entries.map {
                        SortActivity.SortListItem(it.name, it.strRes, null,it.name == target.getSortName())
                    }
                    SearchListIdentifier.PatientsVauban -> PatientVaubanSortType.entries.map {
                        SortActivity.SortListItem(it.name, it.strRes, it.iconRes,it.name == target.getSortName())
                    }
                    SearchListIdentifier.PrescriptionDocument -> PrescriptionHomeSortType.entries.map {
                        SortActivity.SortListItem(it.name, it.strRes, null,it.name == target.getSortName())
                    }
                    SearchListIdentifier.PrescriptionModel -> PrescriptionModelSortType.entries.map {
                        SortActivity.SortListItem(it.name, it.strRes, null,it.name == target.getSortName())
                    }
                    SearchListIdentifier.PrescriptionPack -> PrescriptionPackSortType.entries.map {
                        SortActivity.SortListItem(it.name, it.strRes, null,it.name == target.getSortName())
                    }
                    SearchListIdentifier.SharedFiles -> SharedFilesSortType.entries.map {
                        SortActivity.SortListItem(it.name, it.strRes, null,it.name == target.getSortName())
                    }
                    SearchListIdentifier.PatientSurveyGenericDetailsSurvey -> SurveyPatientGenericDetailsSurveySort.entries.map {
                        SortActivity.SortListItem(it.name, it.strRes, null,it.name == target.getSortName())
                    }
                    // Users lists UserHomeSortType.displayValues instead of all entries.
                    SearchListIdentifier.Users -> UserHomeSortType.displayValues.map {
                        SortActivity.SortListItem(it.name, it.strRes, null,it.name == target.getSortName())
                    }
                    is SearchListIdentifier.VideoConferencing -> VideoConferencingSortType.entries.map {
                        SortActivity.SortListItem(it.name, it.strRes, null,it.name == target.getSortName())
                    }
                    is SearchListIdentifier.VcRecurrence,
                    SearchListIdentifier.Vidal,
                    null -> emptyList()
                }
            }
            2 -> {
                target as WrappedOrgEditorField
                // If value is null, nothing happens. Otherwise a null `selected` becomes true,
                // true becomes false and false becomes true, and the change is stored by assigning
                // a copy back to value rather than by changing the existing object.
                target.value?.run { target.value = copy(selected = selected?.not() ?: true) }
                Unit
            }
            else -> {
                // Any kind other than 0, 1 or 2 ends up here, for example 3 or -1.
                target as PatientsGenericHomeFragment
                // If getNavigationController() returns null, the navigation is skipped without
                // error. Otherwise the team from the fragment's arguments is passed along with
                // PatientType.Generic.
                target.getNavigationController()?.navigate(
                    ToPatientsDetailsFormFragmentAction(
                        target.args.team,
                        PatientType.Generic
                    )
                )
                Unit
            }
        }
    }
}
