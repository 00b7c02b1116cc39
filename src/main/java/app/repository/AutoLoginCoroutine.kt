/*
 * Authenticates with the given AuthApi, returning whatever its authenticate call yields.
 */
package app.repository

import app.api.AuthApi

suspend fun autoLogin(
    sessionAction: AuthApi
) = sessionAction.authenticate()
