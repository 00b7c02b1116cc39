/*
 * Collects the user's organizations from both repositories and, on each emission, inserts them as
 * fields into the form's organization group inside one form transaction.
 */
package app.team.directory

import io.github.brarotro.kotoseform.formTransaction
import app.team.directory.DeepLinkHandler as TeamSettingsProfessionalInformationViewModel

class OrganizationsCollectJob(
  private val handler: TeamSettingsProfessionalInformationViewModel,
) {
  suspend fun run() {
    userOrganizations(
      handler.organizationRepository,
      handler.profileRepository,
    ).collect { values ->
      val group = handler.form().getGroupByTag("organization-group")
      // If the form has no group tagged organization-group, that emission is dropped.
      if (group != null) {
        handler.form().formTransaction {
          group.insertFields(values)
        }
      }
    }
  }
}
