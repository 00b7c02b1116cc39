/*
 * Checks that the rows built by TeamListContent hand the clicked row's own Team to the click
 * callback given to it.
 */
package app.share

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import fr.syvator.app.domain.entities.Team
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShareListRulesTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Builds a minimal Team whose URLs, host, name and slug all derive from one name, so the text
     * the row shows also identifies the team.
     */
    private fun team(name: String) = object : Team {
        override val api = "https://$name.example/api"
        override val apiHttpUrl: HttpUrl = api.toHttpUrl()
        override val host = "$name.example"
        override val name = name
        override val public = false
        override val slug = name
        override val ws = "wss://$name.example/ws"
    }

    @Test
    fun clickingATeamRowHandsOverThatRowsTeam() {
        val teams = listOf(team("alpha"), team("beta"))
        val clicked = mutableListOf<Team>()
        val content = TeamListContent({ clicked += it }, teams)
        compose.setContent {
            // Each lazy item calls the content with its LazyItemScope and index, as a LazyColumn
            // over the team list would.
            LazyColumn { items(teams.size) { index -> content(this, index) } }
        }
        compose.onNodeWithText("beta").performClick()
        assertEquals(listOf("beta"), clicked.map { it.slug })
    }
}
