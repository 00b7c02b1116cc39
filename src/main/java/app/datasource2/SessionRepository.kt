/*
 * Keeps state flows for SSO providers, the login account and the team login session, and reads the
 * registration session held in the data store. Each view property is the same flow object as its
 * backing field, so a write through either one is seen by both.
 */
package app.datasource2

import app.storage.DataStoreHelper
import fr.syvator.app.RegisterSession
import fr.syvator.app.domain.entities.SsoActionResponse
import fr.syvator.app.domain.entities.SsoProvider
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

class SessionRepository(val dataStoreHelper: DataStoreHelper) {
    private val sessionFlow = MutableStateFlow<ImmutableList<SsoProvider>>(kotlinx.collections.immutable.persistentListOf())
    val codeFlow = MutableStateFlow<SsoActionResponse.Login.Account?>(null)
    val teamFlow = MutableStateFlow<SsoLoginSession?>(null)

    val sessionView = sessionFlow
    val codeView = codeFlow
    val teamView = teamFlow

    val pendingFlow = MutableStateFlow<String?>(null)

    // Reads the stored registration session, then resets the store to its default.
    suspend fun fetchSession(): RegisterSession? {
        val newSession = dataStoreHelper.registerSessionFlow.first()
        dataStoreHelper.registerSessionDataStore.updateData { RegisterSession.getDefaultInstance() }
        // The default instance means nothing was stored, so it is returned as null. Because the
        // store was just reset, a second call also returns null.
        return if (newSession == RegisterSession.getDefaultInstance()) null else newSession
    }

    /**
     * Reads without clearing, so after fetchSession this returns the default instance's code.
     * fetchTeam behaves the same way.
     */
    suspend fun fetchCode(): String {
        return dataStoreHelper.registerSessionFlow.first().code
    }


    suspend fun fetchTeam(): String {
        return dataStoreHelper.registerSessionFlow.first().team
    }

    /**
     * Only code and team are cleared here. The provider list and pendingFlow keep their values.
     */
    fun reset() {
        codeFlow.value = null
        teamFlow.value = null
    }


}
