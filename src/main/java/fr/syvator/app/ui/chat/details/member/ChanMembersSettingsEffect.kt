/*
 * When run, sends an InitAddTeamMember event that carries the settings type and the bottom sheet
 * state to the object returned by requireJob() on the scope's coroutine context.
 */
package fr.syvator.app.ui.chat.details.member

import app.braterel.requireJob
import app.ui.search.InitAddTeamMember
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.SheetState as SheetHostState

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
internal class ChanMembersSettingsEffect(
    private val type: ChanMembersSettingsType,
    private val sheetState: SheetHostState
):suspend (CoroutineScope) -> Unit{
        override suspend fun invoke(scope: CoroutineScope) {
            scope.coroutineContext.requireJob().send(InitAddTeamMember(type, sheetState))
        }
}
