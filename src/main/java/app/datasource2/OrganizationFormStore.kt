package app.datasource2

import fr.syvator.app.domain.entities.OrganizationFormPayload

/** Hands an organization form its payload: the profession screen stores it under the key it navigates with. */
class OrganizationFormStore {
    val payloads = mutableMapOf<String, OrganizationFormPayload>()
}
