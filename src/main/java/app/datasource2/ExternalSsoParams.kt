package app.datasource2

import fr.syvator.app.RegisterSession

/** The register screens' name for the external SSO session [SessionRepository.fetchSession] gives. */
typealias ExternalSsoParams = RegisterSession
