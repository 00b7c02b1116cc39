package fr.syvator.app.ui.chan.fennetix

import app.fennetix.FenneTixArgs
import app.testing.ChatBackendTChat2
import app.testing.ChatBackendTChat2.Companion.TEAM
import app.testing.ChatBackendTChat2.Companion.waitFor
import io.github.brarotro.kotoseform.fields.SelectableField
import io.github.brarotro.kotoseform.fields.SwitchField
import io.github.brarotro.kotoseform.fields.selectable.SingleSelectionField
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import io.github.brarotro.kotoseform.groups.SelectionGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The create-chan wizard (J44): its form opens once the team's chan options and the current user
 * are known, and offers as creator the user or each of the user's medical teams (named with their
 * members) from the directory.
 */
@RunWith(RobolectricTestRunner::class)
class FenneTixViewModelTest {
    private val backend = ChatBackendTChat2()

    @Before
    fun start() {
        backend.route("GET /directory-entity/user-entity/me/") {
            200 to """[{"slug":"cardio","name":"Cardio","members":["me","bob"]}]"""
        }
        backend.start()
        backend.signIn(backend.user("me", "member", "patient-access"), backend.user("bob", "member"))
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun theFormOffersTheUserAndTheUsersTeamsAsCreator() {
        val wizard = backend.viewModel(FenneTixViewModel::class.java, mapOf("args" to FenneTixArgs(TEAM, null)))
        waitFor { backend.requests.isNotEmpty() }
        assertNull(wizard.state.value.form)

        backend.config(
            """{"defaultOnlyAdminCanSendMessages":{},"canCreate":["public","private"],"defaultType":"public",
                |"admin":{"defaultOnlyAdminCanSendMessages":{},"canCreate":["public","private","hidden"],"defaultType":"private"}}""".trimMargin()
        )
        val creators = {
            (wizard.state.value.form?.getGroupByTag("chanCreator") as? SelectionGroup<*>)?.fields
                ?.filterIsInstance<SingleSelectionField<*>>()?.map { it.selectableValue }.orEmpty()
        }
        waitFor { creators().size == 2 }
        val (user, team) = creators()
        assertEquals(FenneTixViewModel.CreatorOption.User("me", "Lme Fme"), user)
        assertEquals("cardio Lme Fme, Lbob Fbob", (team as FenneTixViewModel.CreatorOption.Entity).let { "${it.entity.slug} ${it.ensuredMembers}" })
    }

    /** The patient switch (PatientFieldsToggle): on, it locks the name and makes the chan private, then asks for a patient. */
    @Test
    fun thePatientSwitchLocksTheNameAndAsksForAPatient() {
        val wizard = backend.viewModel(FenneTixViewModel::class.java, mapOf("args" to FenneTixArgs(TEAM, null)))
        backend.config(
            """{"defaultOnlyAdminCanSendMessages":{},"canCreate":["public","private"],"defaultType":"public",
                |"admin":{"defaultOnlyAdminCanSendMessages":{},"canCreate":["public","private"],"defaultType":"private"}}""".trimMargin(),
            """[{"slug":"obs","name":"Observation","module":"pain-care"}]""",
        )
        waitFor { wizard.state.value.form?.getFieldByTag("hasPatient") != null }
        val form = wizard.state.value.form!!
        (form.getFieldByTag("hasPatient") as SwitchField).value = true

        assertFalse(form.getFieldByTag("name")!!.isEnabled)
        assertEquals(true, (form.getFieldByTag("isPrivate") as SelectableField<*>).value)
        assertEquals(
            FenneTixViewModel.NavigationEvent.NavigateToPatient,
            runBlocking { withTimeout(5_000) { wizard.eventsFlow.first() } },
        )
    }
}
