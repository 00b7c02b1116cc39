package app.repository.module

import app.datasource2.PatientStoreKey
import results.Outcome

suspend fun mineDexPatientFlowCollectContinuation(
    repository: MineDexRepository,
    source: PatientStoreKey,
    force: Boolean,
    it: Pair<Outcome<*>?, Outcome<*>?>,
) {
    // ensurePatientData runs only when the pair's first result is present and its second is still
    // null.
    if (it.first != null && it.second == null) {
        repository.ensurePatientData(source, force)
    }
}
