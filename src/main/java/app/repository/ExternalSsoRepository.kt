package app.repository

/** The name the login screens and the SSO action piece use for [SsoRepository]; the same class. */
typealias ExternalSsoRepository = SsoRepository
