package app.ui.search

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import fr.syvator.app.ui.chat.details.member.ChanMembersSettingsType

/**
 * The member settings' init event (`ChanMembersSettingsEffect`): the mode the screen opens in and
 * the state of the sheet it shows its choices in.
 */
@OptIn(ExperimentalMaterial3Api::class)
data class InitAddTeamMember(val type: ChanMembersSettingsType, val sheetState: SheetState)
