package fr.syvator.app.ui.videoconferencing.creation

import app.di2.AppComponent2
import app.testing.FakeAndroidKeyStore
import app.chan.form.VcPlannedLambda
import app.forms2.FormBuilderLambda
import app.testing.StandInBackend
import io.github.brarotro.kotoseform.fields.SelectableField
import io.github.brarotro.kotoseform.dsl.form
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The conference creation form as app.forms2.FormBuilderLambda builds it: it starts as an immediate
 * call; picking the planned choice turns on the planning group's condition and the value that the
 * submit reads.
 */
@RunWith(RobolectricTestRunner::class)
class CreationFormPlannedTest {

    @Test
    fun plannedChoiceDrivesPlanningAndSubmitValue() {
        FakeAndroidKeyStore.install()
        AppComponent2.plainDatabase = true
        val viewModel = StandInBackend.viewModel(VideoConferencingCreationViewModel::class.java, mapOf("team" to "t"))
        val form = form { FormBuilderLambda(8, viewModel).invoke(this) }
        val planned = form.getFieldByTag("is-vc-planned") as SelectableField<*>

        assertFalse(VcPlannedLambda(2).invoke(form))
        assertEquals(null, form.allNonNullValues()["is-vc-planned"])

        planned.select()

        assertTrue(VcPlannedLambda(2).invoke(form))
        assertEquals(true, form.allNonNullValues()["is-vc-planned"])
    }
}
