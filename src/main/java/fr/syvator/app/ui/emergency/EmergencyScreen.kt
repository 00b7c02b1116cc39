package fr.syvator.app.ui.emergency

import a1.h1_2
import image.decode.k1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.ui.screens.EnvironmentState
import com.google.accompanist.web.WebViewState
import androidx.compose.material3.ScaffoldKt

/**
 * Screen root: builds navArguments from the current owner and passes a new EmergencyContent, under
 * key 331323278, as the content of androidx.compose.material3.Scaffold.
 */
class EmergencyScreen(
    private val fragment: WebViewFragment,
    private val sheetState: WebViewState,
    private val onDismiss: EnvironmentState,
    private val loading: MutableState<Boolean>
): (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, i: Int) {
        // The body is skipped only when the low two bits of i equal 2 and composer.v() is true;
        // composer.x() runs in that case.
        if (i and 3 != 2 || !composer.v()) {
            val fragment: WebViewFragment = this.fragment
            composer.K(-1054258722)
            val viewModelStoreOwner = h1_2.h(composer)
            val navArguments = k1_2(viewModelStoreOwner, 32)
            composer.C()
            androidx.compose.material3.Scaffold(
                null, null, null, null, null,
                0,
                0L,
                0L,
                navArguments,
                androidx.compose.runtime.internal.rememberComposableLambda(331323278, EmergencyContent(fragment, sheetState, onDismiss, loading), composer),
                composer,
                805306368,
                255
            )
        }
        else {
            composer.x()
        }
    }
}
