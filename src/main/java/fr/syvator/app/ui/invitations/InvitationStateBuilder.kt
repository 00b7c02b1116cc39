/*
 * Builds a PrilaTorState, or null when profiles, config or user is missing. A missing prescription
 * gives empty templates, and each template slug gets a prefix, so "x" becomes "prescription-x";
 * null rights become an empty list.
 */
package fr.syvator.app.ui.invitations

import fr.syvator.app.domain.entities.Config
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.Session

internal object InvitationStateBuilder {
    fun build(profiles: List<Session.InvitationProfile>?, config: Config?, prescription: Session.SessionPrescription?, user: FullUser?) =
        if (profiles == null || config == null || user == null) null
        else PrilaTorViewModel.PrilaTorState(
            chanServices = config.services, chanModules = config.chanModules,
            prescriptionTemplates = prescription?.templates?.map { it.copy(slug = "prescription-${it.slug}") } ?: emptyList(),
            availableRights = user.rights ?: emptyList(), invitationProfiles = profiles)
}
