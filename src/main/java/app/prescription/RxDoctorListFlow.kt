/*
 * Turns each (slugs, users) pair from the wrapped flow into a list of doctor form entries, one per
 * slug, sorted by label. Each collect starts a fresh collection of the wrapped flow, and each pair
 * it emits becomes exactly one list.
 */
package app.prescription

import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.ui.prescription.selectdocuments.RxConfigFormState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("unused")
class RxDoctorListFlow(
    private val fullUserFlow: Flow<Pair<List<String>, List<FullUser>>>
) : Flow<List<RxConfigFormState.Doctor>> {

    override suspend fun collect(collector: FlowCollector<List<RxConfigFormState.Doctor>>) {
        fullUserFlow.collect(RxDoctorListCollector(collector))
    }

    class RxDoctorListCollector(
        private val collector: FlowCollector<List<RxConfigFormState.Doctor>>
    ) : FlowCollector<Pair<List<String>, List<FullUser>>> {

        override suspend fun emit(value: Pair<List<String>, List<FullUser>>) {
            // Count and content follow the slugs, not the users. Users whose slug is not requested
            // are dropped, and a slug with no user still gets an entry.
            val doctors = value.first.map { doctorSlug ->
                val doctor = value.second.firstOrNull { it.slug == doctorSlug }
                // A missing user falls back to the slug as name and "@slug" as label, with no
                // organizations, templates or avatar, and not certified. For example, slug abc
                // gives the label @abc.
                RxConfigFormState.Doctor(
                    doctorSlug,
                    doctor?.nickname ?: doctorSlug,
                    doctor?.label ?: "@$doctorSlug",
                    doctor?.organizations.orEmpty(),
                    doctor?.prescriptionTemplates.orEmpty(),
                    doctor?.avatarUrl,
                    doctor?.isCertified == true
                )
            }.sortedWith(SortKeyComparator(0))

            collector.emit(doctors)
        }
    }
}
