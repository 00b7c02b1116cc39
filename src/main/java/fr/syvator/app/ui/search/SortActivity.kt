/*
 * Shows the sort options for a search list and returns the chosen one. The launching intent
 * supplies a title, a list identifier, the current sort name and two lists, each read lazily.
 * SortContent renders the screen from the activity, and ActionDispatcher kind 1 builds the option
 * rows. Every exit goes through finishWithSort, which either answers RESULT_OK with a
 * SortActivityPayload under "sort_result" or cancels.
 */
package fr.syvator.app.ui.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import app.form.pager.AppTheme
import app.ui.search.SearchScreenActivity
import app.ui.search.SortActivityPayload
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
import fr.syvator.app.domain.entities.search.request.PatientGenericSort
import fr.syvator.app.domain.entities.search.request.PatientSurveyUrgenceMedSort
import fr.syvator.app.domain.entities.search.request.PatientVaubanSortType
import fr.syvator.app.domain.entities.search.request.SharedFilesSortType
import fr.syvator.app.domain.entities.search.request.SurveyPatientGenericDetailsSurveySort
import fr.syvator.app.domain.entities.search.request.UserHomeSortType
import fr.syvator.app.domain.entities.search.request.VideoConferencingSortType
import app.forms.ActionDispatcher

/**
 * The intent extras are read on first access and then cached for the activity's lifetime, so a
 * later setIntent would not change them.
 */
class SortActivity : SearchScreenActivity() {

    /**
     * A missing title extra becomes an empty string, so screenTitle is never null.
     */
    private val title by lazy {
        intent.getStringExtra(ACTIVITY_SORT_TITLE) ?: ""
    }
    /**
     * This is null when the extra is absent, and finishWithSort then cancels whatever value it is
     * given.
     */
    internal val identifier by lazy {
        intent.getParcelableExtra<SearchListIdentifier>(ACTIVITY_SORT_IDENTIFIER)
    }
    /**
     * An absent extra gives an empty name.
     */
    val sortName: String by lazy {
        intent.getStringExtra(ACTIVITY_SORT_NAME) ?: ""
    }
    /**
     * A missing extra becomes an empty list.
     */
    private val sortItems by lazy {
        intent.getStringArrayListExtra(ACTIVITY_SORT_VALUES) ?: arrayListOf()
    }
    /**
     * toList copies the extra into a read-only list, and a missing extra gives an empty list.
     */
    private val sortList by lazy {
        intent.getIntegerArrayListExtra(ACTIVITY_SORT_LIST)?.toList() ?: listOf()
    }

    /**
     * The whole activity is handed to SortContent, which reads its properties from there.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        enableEdgeToEdge()
        setContent {
            AppTheme(false) {
                SortContent(this@SortActivity)
            }
        }
    }

    /**
     * The default for value is a when expression with no else branch, so it must cover every
     * SearchListIdentifier case, and a new case will not compile until a branch is added here.
     */
    companion object {
        // Without an explicit sort, the default sort of the current list is returned.
        fun finishWithSort(
            activity: SortActivity,
            value: String? = when (activity.identifier) {
                // The default is evaluated only when the caller leaves value out. Passing null
                // explicitly skips it, and the activity is then cancelled.
                SearchListIdentifier.Chans -> ChanHomeSortType.DEFAULT.name
                SearchListIdentifier.ChanMembers -> ChanMembersSortType.DEFAULT.name
                is SearchListIdentifier.EntityMembers -> EntityMembersSortType.DEFAULT.name
                SearchListIdentifier.ChanMembersEdit -> ChanMemberSettingsSortType.DEFAULT.name
                // Attachments and ChatMessageSearch share one sort type, and so do
                // PatientsDocuments and PatientsGeneric.
                SearchListIdentifier.Attachments -> ChatMessageSearchSort.DEFAULT.name
                SearchListIdentifier.ChatMessageSearch -> ChatMessageSearchSort.DEFAULT.name
                is SearchListIdentifier.Entities -> EntitySearchSortType.DEFAULT.name
                SearchListIdentifier.Exchanges -> ExchangeSortType.DEFAULT.name
                SearchListIdentifier.Invitations -> InvitationSearchListSortType.DEFAULT.name
                is SearchListIdentifier.MineDexHome -> MineDexHomeSortType.DEFAULT.name
                SearchListIdentifier.PatientsAnthadine -> PatientAnthadineSort.DEFAULT.name
                SearchListIdentifier.PatientsDocuments -> PatientGenericSort.DEFAULT.name
                SearchListIdentifier.PatientsGeneric -> PatientGenericSort.DEFAULT.name
                SearchListIdentifier.PatientSurveyUrgenceMed ->
                    PatientSurveyUrgenceMedSort.DEFAULT.name
                SearchListIdentifier.PatientsVauban -> PatientVaubanSortType.DEFAULT.name
                SearchListIdentifier.PrescriptionDocument -> PrescriptionHomeSortType.DEFAULT.name
                SearchListIdentifier.PrescriptionModel -> PrescriptionModelSortType.DEFAULT.name
                SearchListIdentifier.PrescriptionPack -> PrescriptionPackSortType.DEFAULT.name
                SearchListIdentifier.PatientSurveyGenericDetailsSurvey ->
                    SurveyPatientGenericDetailsSurveySort.DEFAULT.name
                SearchListIdentifier.SharedFiles -> SharedFilesSortType.DEFAULT.name
                // Users is the only list whose default is RELEVANCE rather than a DEFAULT
                // constant. VcRecurrence, Vidal and a missing identifier have no default, so
                // omitting value for them cancels.
                SearchListIdentifier.Users -> UserHomeSortType.RELEVANCE.name
                is SearchListIdentifier.VideoConferencing -> VideoConferencingSortType.DEFAULT.name
                is SearchListIdentifier.VcRecurrence, SearchListIdentifier.Vidal, null -> null
            }
        ) {
            // The value is copied into a local because a lazily delegated property cannot be smart
            // cast to non-null.
            val identifier = activity.identifier
            // Both values are needed. For example, Vidal with no explicit value gives a null
            // value, so the result is RESULT_CANCELED.
            if (identifier != null && value != null) {
                val intent = Intent().apply {
                    putExtra("sort_result", SortActivityPayload(identifier, value))
                }
                activity.setResult(Activity.RESULT_OK, intent)
            } else {
                activity.setResult(Activity.RESULT_CANCELED)
            }
            // finish runs in both branches, after the result has been set.
            activity.finish()
        }
    }

    /** The screen's title, as the launching intent gave it. */
    internal val screenTitle: String get() = title

    /**
     * The sorts of the list being sorted (app.forms.ActionDispatcher kind 1): each of
     * its identifier's sort types with its title and icon, selected when it is the current sort.
     */
    @Suppress("UNCHECKED_CAST")
    internal fun sortListItems(): List<SortListItem> = ActionDispatcher(1, this)() as List<SortListItem>

    /**
     * One option row. iconRes is nullable, so a row may have no icon.
     */
    data class SortListItem(
        val name: String,
        val title: Int,
        val iconRes: Int?,
        val selected: Boolean
    )

    /** A sort picked in the list, called on the activity (SortOptionContent); same as [Companion.finishWithSort]. */
    fun finishWithSort(activity: SortActivity, value: String?) = Companion.finishWithSort(activity, value)
}

/** The current sort's name, under the getter name app.forms.ActionDispatcher calls. */
internal fun SortActivity.getSortName(): String = sortName
