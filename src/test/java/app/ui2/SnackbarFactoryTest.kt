/*
 * Builds snackbars through SnackbarFactory.makeSnackbar and checks the results passed to the
 * callback and the action button's visibility. Robolectric's main looper is idled after show and
 * after the click, so that posted work runs before the assertions.
 */
package app.ui2

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.compose.material3.SnackbarResult
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.snackbar.Snackbar
import fr.syvator.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The update snackbar: its action reaches the caller, and a snackbar without action shows no button. */
@RunWith(RobolectricTestRunner::class)
class SnackbarFactoryTest {
    /**
     * Snackbar looks for a parent such as a FrameLayout with the android.R.id.content id, and
     * Material views need a Material theme, hence the themed context and the id.
     */
    private val host = FrameLayout(
        ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Material3_DayNight_NoActionBar)
    ).apply { id = android.R.id.content }

    /**
     * The !! makes the test fail at once if the layout has no action button.
     */
    private fun actionButton(bar: Snackbar): Button =
        bar.view.findViewById<Button>(com.google.android.material.R.id.snackbar_action)!!

    @Test
    fun actionClickReportsActionPerformedThenTheDismissal() {
        val results = mutableListOf<SnackbarResult>()
        // LENGTH_INDEFINITE keeps a timeout from dismissing the bar, so only the click ends it.
        val bar = SnackbarFactory.makeSnackbar(host, FormValidity.System, "Update ready", Snackbar.LENGTH_INDEFINITE, "Restart") {
            results += it
        }
        bar.show()
        shadowOf(Looper.getMainLooper()).idle()
        actionButton(bar).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The click reports two results in order: ActionPerformed first, then Dismissed.
        assertEquals(SnackbarResult.ActionPerformed, results.first())
        assertEquals(SnackbarResult.Dismissed, results.last())
    }

    @Test
    fun noActionLabelHidesTheButton() {
        // With a null label the button stays in the layout but is GONE.
        val bar = SnackbarFactory.makeSnackbar(host, FormValidity.Error, "Failed", Snackbar.LENGTH_SHORT, null) {}
        assertEquals(View.GONE, actionButton(bar).visibility)
    }
}
