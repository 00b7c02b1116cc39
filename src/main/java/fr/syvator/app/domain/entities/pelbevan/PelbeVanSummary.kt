/*
 * Groups a summary's data as immutable data classes: check-ups, the current day, past tasks, the
 * underlying entity, the timing and people of the next action, and the pending task, whose actions
 * use the nested PelbeVanActionImpl.
 */
package fr.syvator.app.domain.entities.pelbevan

import fr.syvator.app.annotation.IsoOffsetInstant
import fr.syvator.app.annotation.PelbeVanActionTypeQualifier
import fr.syvator.app.domain.entities.BaseAttachmentImpl
import java.time.Instant

data class PelbeVanSummary(
    val bilans: List<CheckUp>,
    val currentDay: Int,
    val history: List<Task>,
    val model: PelbeVanEntity,
    val nextActionDays: Int?,
    val nextActionPeople: List<String>,
    val todo: Task,
) {
    /**
     * Each check-up has a non-null user, so every check-up adds its user to the set built by
     * allUserSlug.
     */
    data class CheckUp(
        val attachment: BaseAttachmentImpl,
        val cycle: Int,
        @IsoOffsetInstant
        val date: Instant,
        val user: String,
    )

    /**
     * A task groups its actions, and its before and name may be null; the non-null users of its
     * actions feed allUserSlug.
     */
    data class Task(
        val actions: List<PelbeVanActionImpl>,
        val before: Int?,
        val name: String?
    )

    /**
     * Data-class form of PelbeVanAction. The user field may be null, and such actions add no slug.
     */
    data class PelbeVanActionImpl(
        override val action: String?,
        override val attachment: BaseAttachmentImpl?,
        override val by: String,
        @IsoOffsetInstant
        override val date: Instant?,
        override val name: String,
        override val notification: List<String>?,
        override val slug: String,
        @PelbeVanActionTypeQualifier
        override val type: PelbeVanActionType,
        override val user: String?,
        override val options: PelbeVanActionOptions?,
    ) : PelbeVanAction
}
