package fr.syvator.app.ui.patient.survey

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.survey.scoreEditorIntent
import app.testing.ComposeMainDispatcher
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import app.testing.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Survey score edit (J69): the score editor opened as the survey form opens it shows the scores it
 * was given; the save button hands the edited text back under "score". A cleared field shows the
 * hint, laid out by TextFieldMeasurePolicy, and an edited one hides it.
 */
@RunWith(RobolectricTestRunner::class)
class PatientSurveyEditScoreActivityTest {
    @Before
    fun start() = ComposeMainDispatcher.reset()

    @Test
    fun theEditedScoresAreHandedBackOnSave() {
        val intent = scoreEditorIntent(ApplicationProvider.getApplicationContext(), "0-10: low")
        val activity = Robolectric.buildActivity(PatientSurveyEditScoreActivity::class.java, intent).setup().get()
        val field = { nodes(activity).firstOrNull { SemanticsActions.SetText in it.config } }
        waitUntil { field()?.config?.getOrNull(SemanticsProperties.EditableText)?.text == "0-10: low" }
        // The title and the hint have the same text: the hint is the second one.
        val shown = { nodes(activity).count { "Edit score activity" in it.texts() } }
        assertEquals(1, shown())
        field()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(""))
        waitUntil { shown() == 2 }
        field()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("0-5: low"))
        waitUntil { shown() == 1 }

        // The save button floats at the bottom, below the top bar's back button.
        val save = nodes(activity).filter { SemanticsActions.OnClick in it.config && SemanticsActions.SetText !in it.config }
            .maxBy { it.boundsInRoot.top }
        save.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("0-5: low", shadowOf(activity).resultIntent.getStringExtra("score"))
    }
}
