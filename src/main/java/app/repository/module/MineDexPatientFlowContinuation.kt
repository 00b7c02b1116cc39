/*
 * Asks the repository to ensure the patient data for source every time, passing force through.
 */
package app.repository.module

import app.datasource2.PatientStoreKey

suspend fun mineDexPatientFlowContinuation(
    repository: MineDexRepository,
    source: PatientStoreKey,
    force: Boolean,
) {
    repository.ensurePatientData(
        source,
        force
    )
}
