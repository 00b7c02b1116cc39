/*
 * Archives a patient by calling deletePatient, with the given reason, on the MineDex API that the
 * repository resolves for the team slug.
 */
package app.repository.module

class ApiArchivePatientAction(
    private val repository : MineDexRepository,
    private val teamSlug : String,
    private val patientId : String,
    private val reason : String
    ) {
        suspend operator fun invoke() {
            repository.getMineDexApi(teamSlug).deletePatient(patientId, reason)
        }
    }
