package app.repository

import fr.syvator.app.domain.entities.IUser

/**
 * Contract de vérification des droits sur les services d'une team.
 *
 * ### Logique de vérification
 *
 * Un utilisateur a accès au service si :
 * - Le service `{feature}-team` est présent dans [services] (service global de la team), **OU**
 * - Le service `{feature}` est présent ET l'utilisateur possède le droit correspondant.
 */
object TeamRightsChecker {

    /**
     * Vérifie l'accès au service Visio.
     *
     * @param services Liste des services déclarés sur la team
     * @param user L'utilisateur courant (peut être null)
     * @return true si l'utilisateur peut accéder à la fonctionnalité Visio
     */
    fun hasVisioAccess(services: List<String>, user: IUser?): Boolean {
        // A null user has no rights, so only the team-wide service can grant access.
        val userRights = user?.rights ?: emptyList()
        // Matching is exact and case-sensitive; a "visio" right without the "visio" service grants
        // nothing.
        return services.contains("visio-team") ||
            ("visio" in services && "visio" in userRights)
    }

    /**
     * Vérifie l'accès au service Téléconsultation.
     *
     * @param services Liste des services déclarés sur la team
     * @param user L'utilisateur courant (peut être null)
     * @return true si l'utilisateur peut accéder à la fonctionnalité Téléconsultation
     */
    fun hasTeleconsultAccess(services: List<String>, user: IUser?): Boolean {
        // Same rule as Visio with teleconsult names; a null user again passes only via the
        // team-wide service.
        val userRights = user?.rights ?: emptyList()
        return services.contains("teleconsult-team") ||
            ("teleconsult" in services && "teleconsult" in userRights)
    }
}
