package fr.syvator.app.benchmark

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.testing.StubBackendSignedin.Companion.waitUntil
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * J89, the benchmark (nothing in the app opens it; the manifest names it): its home's Molecule
 * button opens the Molecule view model's screen, whose network call answers "Error" for the
 * counter's 0; Retry moves the counter and the call answers again, "Ok".
 */
@RunWith(RobolectricTestRunner::class)
class BenchmarkActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theMoleculeScreenRetriesItsNetworkCall() {
        Robolectric.buildActivity(BenchmarkActivity::class.java).setup()
        compose.onNodeWithTag("molecule_vm_btn", useUnmergedTree = true).performClick()
        waitUntil("the first answer") { shown("Error") }
        compose.onNodeWithText("Retry").performClick()
        waitUntil("the retried answer") { shown("Ok") }
    }
}
