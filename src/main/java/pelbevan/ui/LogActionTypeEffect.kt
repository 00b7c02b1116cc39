package pelbevan.ui

import fr.syvator.app.domain.entities.pelbevan.PelbeVanActionType
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope

class LogActionTypeEffect(private val actionType: PelbeVanActionType) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Logs only whether the type is in actionTypes, not the type itself.
        Timber.Forest.w(
            (actionType in actionTypes).toString()
        )
    }
}
