package app.team.directory

import io.github.brarotro.kotoseform.formTransaction

class OrganizationsCollectJob(
  private val handler: TeamSettingsProfessionalInformationViewModel,
) {
  suspend fun run() {
    io.sentry.config.b_2.l(
      handler.organizationRepository,
      handler.profileRepository,
    ).collect { values ->
      val group = handler.form().getGroupByTag("organization-group")
      // Emissions that arrive before the group exists are dropped, not replayed.
      if (group != null) {
        handler.form().formTransaction {
          group.insertFields(values)
        }
      }
    }
  }
}
