/*
 * Deletes one report of a patient, with a reason, through the MineDex API that the repository
 * resolves for the given team slug.
 */
package app.repository.module

class ApiDeleteReportAction(
    private val repository : MineDexRepository,
    private val teamSlug : String,
    private val patientId : String,
    private val reportId : String,
    private val reason : String
    ) {
        suspend operator fun invoke() {
            repository.getMineDexApi(teamSlug).deleteReport(patientId, reportId, reason)
        }
    }
