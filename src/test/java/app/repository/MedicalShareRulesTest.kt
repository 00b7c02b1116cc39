/*
 * Checks which share kinds the AvailableUmsBuilder returns for a team's service slugs and a user's
 * rights. Team-wide services such as "visio-team" and "shared-files" pass with any user, plain
 * ones pass only when the user holds the matching right, and a null user gets none. The builder is
 * built over real stores that start from empty Store instances. The expected lists are not in the
 * order of the input slugs.
 */
package app.repository

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.datasource2.AvailableUmsBuilder
import app.datasource2.ProfessionStore
import app.datasource2.TeamSessionStore
import app.datasource2.UserMedicalShareDataSource
import app.datasource2.UserStore
import app.di.NetworkModule
import app.storage.AppResources
import app.store.Store
import fr.syvator.app.domain.entities.AccountTeamStatus
import fr.syvator.app.domain.entities.UmsDefinitions
import fr.syvator.app.domain.entities.User
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Which share kinds a team offers to its current user (the medical share settings list them). */
@RunWith(RobolectricTestRunner::class)
class MedicalShareRulesTest {

    /**
     * Builds an active user whose rights list is the only value that varies between cases; every
     * other positional value stays fixed.
     */
    private fun user(rights: List<String>) = User(
        "u1", "u1", "Martin", "Anne", null, "doctor", null, null, null, null, null, null, null, null, null, null,
        null, null, null, rights, null, null, null, null, null, AccountTeamStatus.ACTIVE, null, null,
    )

    @Test
    fun teamWideServicesGrantAloneAndPlainOnesNeedTheUserRight() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The three extra Store instances start empty, so the user store holds no users beyond the
        // one passed to the builder.
        val users = UserStore(ProfessionStore(context, NetworkModule.provideMoshiBuilder(), AppResources(context)), Store(), Store(), Store())
        val builder = AvailableUmsBuilder(UserMedicalShareDataSource(TeamSessionStore(this, Store(), Store(), Store(), Store()), users))

        // A user holding only "member" gets both team-wide services, while "teleconsult" is
        // dropped because the user lacks that right.
        assertEquals(
            listOf(UmsDefinitions.conference, UmsDefinitions.sharedFiles),
            builder(listOf("shared-files", "visio-team", "teleconsult"), user(listOf("member"))),
        )
        // "teleconsult" passes on the "teleconsult" right and "prescription" on
        // "prescription-sign"; "visio" is dropped because no "visio" right is held.
        assertEquals(
            listOf(UmsDefinitions.teleconsultation, UmsDefinitions.prescription),
            builder(listOf("prescription", "teleconsult", "visio"), user(listOf("teleconsult", "prescription-sign"))),
        )
        // With no user, neither slug yields a share kind.
        assertEquals(emptyList<Any>(), builder(listOf("visio", "patient"), null))
    }
}
