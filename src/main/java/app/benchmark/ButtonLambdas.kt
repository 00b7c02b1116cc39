/*
 * Holds the content lambdas for three buttons, each drawing one Text in a RowScope. The first two
 * carry test tags so UI tests can find them.
 */
package app.benchmark

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

internal object ButtonLambdas {
    /**
     * As object properties, each lambda is a single instance shared by every caller.
     */
    val moleculeButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = "Molecule", modifier = Modifier.testTag("molecule_vm_btn"))
    }

    val stateInButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = "State In", modifier = Modifier.testTag("state_in_vm_btn"))
    }

    val retryButtonLambda: @Composable RowScope.() -> Unit = { Text("Retry") }
}
