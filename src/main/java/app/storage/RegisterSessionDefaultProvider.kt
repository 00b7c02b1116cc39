/*
 * Ignores the current value and always returns the default RegisterSession.
 */
package app.storage

import fr.syvator.app.RegisterSession

object RegisterSessionDefaultProvider {
    suspend operator fun invoke(currentValue: RegisterSession): RegisterSession {
        return RegisterSession.getDefaultInstance()
    }
}
