package app.sidebar

import fr.syvator.app.domain.entities.AggregatedContact
import fr.syvator.app.domain.entities.FullChan
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.User

/** What the side bar's team sections are built from (CurrentTeamChangedSuspend, CombineSuspendLambda). */
data class ChatDataSourcePayload(
    val isUserContactServiceAvailable: Boolean,
    val user: User?,
    val chans: List<FullChan>,
    val users: List<FullUser>,
    val contacts: List<AggregatedContact>,
)
