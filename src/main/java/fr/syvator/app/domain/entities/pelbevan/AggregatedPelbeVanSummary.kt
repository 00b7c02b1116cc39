/*
 * Turns a PelbeVanSummary, a slug-to-user map and the current user's slug into display text and
 * action lists. Every public property is computed once at construction, in declaration order.
 * createMember builds one Member per role into members. nextActionPeople reads members, and
 * summaryNextActionDays reads nextActionPeople. At most one of summaryNextActionDays and before is
 * non-null.
 */
package fr.syvator.app.domain.entities.pelbevan

import fr.syvator.app.R
import fr.syvator.app.domain.entities.IAggregatedLightUser
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import app.text.StringResource
import strings.toStringResource

data class AggregatedPelbeVanSummary(
    val summary: PelbeVanSummary? = null,
    val currentUser: String? = null,
    val users: Map<String, IAggregatedLightUser> = emptyMap(),
) {

    data class Member(
        val hasRight: Boolean,
        val label: StringResource,
        val definition: StringResource,
        val slugList: List<String>,
    )

    private val createMember: (List<String>, StringResource) -> Member = { slugList: List<String>, def: StringResource ->
        Member(
            hasRight = slugList.contains(currentUser),
            label = if (slugList.isNotEmpty()) {
                slugList.joinToString(", ") { slug -> users[slug]?.label ?: "@$slug" }.toStringResource()
            } else {
                StringResource(R.string.ok_chimio_summary_unknown_member_for_role_label)
            },
            definition = def,
            slugList = slugList,
        )
    }

    /**
     * The map is keyed by role name, and nextActionPeople looks its names up against these keys.
     * It is empty when summary or its model is null.
     */
    val members: Map<String, Member> =
        summary?.model?.let {
            mapOf(
                "hadanDoctor" to createMember(it.hadanDoctor, StringResource(R.string.ok_chimio_summary_role_def_hadan_doctor)),
                "careNurse" to createMember(it.careNurse, StringResource(R.string.ok_chimio_summary_role_def_care_nurse)),
                "regularDoctor" to createMember(it.regularDoctor, StringResource(R.string.ok_chimio_summary_role_def_regular_doctor)),
                "pharmacist" to createMember(it.pharmacist, StringResource(R.string.ok_chimio_summary_role_def_pharmacist)),
                "hematologist" to createMember(it.hematologist, StringResource(R.string.ok_chimio_summary_role_def_hematologist)),
            )
        }.orEmpty()

    /**
     * A name whose role holds the current user becomes the formal "you". Another known role
     * becomes its definition plus label. Names missing from members are dropped. If all are
     * dropped, the result is "not available". With no summary or no names, it is EMPTY.
     */
    private val nextActionPeople: StringResource = summary
        ?.takeIf { it.nextActionPeople.isNotEmpty() }
        ?.nextActionPeople
        ?.mapNotNull { name ->
            members[name]?.takeIf { it.hasRight }?.let {
                StringResource(R.string.you_formal_form)
            } ?: members[name]?.let {
                StringResource(R.string.ok_chimio_summary_next_action_people_user_label, persistentListOf(it.definition, it.label))
            }
        }
        ?.let {
            if (it.isEmpty()) {
                StringResource(R.string.value_not_available)
            } else {
                // All names but the last are joined, the last one is passed on its own
                it.singleOrNull() ?: StringResource(
                    R.string.ok_chimio_summary_next_action_people_all_users,
                    persistentListOf(it.dropLast(1).let { leading -> StringResource(leading.joinToString(", ") { "%s" }, leading.toPersistentList()) }, it.last())
                )
            }
        }
        ?: StringResource.EMPTY

    /**
     * The arguments are the day count, a resource built from it, the target day (currentDay plus
     * the count) and the people text. It is null when nextActionDays is null.
     */
    val summaryNextActionDays: StringResource? = summary?.nextActionDays?.let {
        StringResource(
            R.string.ok_chimio_summary_no_pending_action_until,
            persistentListOf(it, StringResource(it, 0), summary.currentDay + it, nextActionPeople)
        )
    }

    val before: StringResource? = if (summary?.nextActionDays == null) {
        val todoBefore = summary?.todo?.before
        when {
            todoBefore == null -> {
                null
            }
            todoBefore == 0 -> {
                StringResource(R.string.ok_chimio_summary_todo_before_today_label)
            }
            todoBefore > 0 -> {
                StringResource(
                    R.string.ok_chimio_summary_todo_before_past_days_label,
                    persistentListOf(todoBefore, StringResource(todoBefore, 0))
                )
            }
            todoBefore < 0 -> {
                StringResource(R.string.ok_chimio_summary_todo_before_future_days_label, persistentListOf(1 - todoBefore))
            }
            else -> {
                null
            }
        }
    } else {
        null
    }

    /**
     * The user label is null when the action's user is not in users.
     */
    val listOfTodoAction: List<PelbeVanAggregatedAction> = summary?.todo?.let { task ->
        task.actions.map { action -> PelbeVanAggregatedAction(action, task.name, users[action.user]?.label) }
    }.orEmpty()

    /**
     * Actions from all history tasks are flattened in task order.
     */
    val historyAction: List<PelbeVanAggregatedAction> = summary?.history?.flatMap { task ->
        task.actions.map { action -> PelbeVanAggregatedAction(action, task.name, users[action.user]?.label) }
    }.orEmpty()

}
