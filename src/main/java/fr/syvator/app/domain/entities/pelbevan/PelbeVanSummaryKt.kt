/*
 * Collects a summary's user slugs from the entity's five role lists, the check-ups and the
 * non-null users of past and pending task actions.
 */
@file:JvmName("PelbeVanSummaryKt")

package fr.syvator.app.domain.entities.pelbevan

fun PelbeVanSummary.allUserSlug(): Set<String> {

    // Because the result is a set, a slug listed in several places appears once.
    return buildSet<String> {
        addAll(this@allUserSlug.model.careNurse)
        addAll(this@allUserSlug.model.hadanDoctor)
        addAll(this@allUserSlug.model.hematologist)
        addAll(this@allUserSlug.model.pharmacist)
        addAll(this@allUserSlug.model.regularDoctor)
        addAll(this@allUserSlug.bilans.map { it.user })
        addAll(
            this@allUserSlug.history
                .flatMap { task -> task.actions.mapNotNull { it.user } }
        )
        addAll(
            this@allUserSlug.todo
                .actions.mapNotNull { it.user }
        )
    }
}
