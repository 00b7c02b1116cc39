/*
 * Builds a two-item lazy list that offers joining a private team and then a public team, each
 * shown as a Card around the matching card body. Each item class only holds its callback and
 * passes it down, so a tap on a Join button reaches onJoinPrivateTeam or onJoinPublicTeam
 * unchanged.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import app.ui.util.plusPadding

object TeamJoinContent {
    @Composable
    fun Content(
        contentPadding: PaddingValues,
        modifier: Modifier = Modifier,
        onJoinPrivateTeam: () -> Unit,
        onJoinPublicTeam: () -> Unit,
    ) {
        // plusPadding gets the current layout direction because the start and end sides of
        // PaddingValues only resolve against a direction.
        LazyColumn(
            modifier = modifier,
            contentPadding = plusPadding(contentPadding, LocalLayoutDirection.current, 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            item {
                with(JoinPrivateTeamItem(onJoin = onJoinPrivateTeam)) { Content() }
            }
            item {
                with(JoinPublicTeamItem(onJoin = onJoinPublicTeam)) { Content() }
            }
        }
    }

    class JoinPrivateTeamItem(
        val onJoin: () -> Unit,
    ) {
        @Composable
        fun LazyItemScope.Content() {
            // The Card's content lambda has a ColumnScope receiver, which is what
            // PrivateTeamCard.Content requires.
            Card {
                with(PrivateTeamCard(onJoin = onJoin)) { Content() }
            }
        }
    }

    class JoinPublicTeamItem(
        val onJoin: () -> Unit,
    ) {
        @Composable
        fun LazyItemScope.Content() {
            Card {
                with(PublicTeamCard(onJoin = onJoin)) { Content() }
            }
        }
    }
}
