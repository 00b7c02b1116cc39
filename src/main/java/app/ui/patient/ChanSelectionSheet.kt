/*
 * Shows a Material 3 modal bottom sheet with a full-width lazy column filled by ValidationContent.
 * ValidationContent gets the nullable state and the reload, channel-selection and creation
 * callbacks unchanged; the sheet itself only uses onDismissRequest.
 */
package app.ui.patient

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChanSelectionSheet(
    state: PatientDetailsState?,
    onDismissRequest: () -> Unit,
    reload: () -> Unit,
    onChanSelected: (String) -> Unit,
    createFenneTix: () -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .nestedScroll(rememberNestedScrollInteropConnection()),
            contentPadding = PaddingValues(
                bottom = WindowInsets.systemBars.asPaddingValues().calculateBottomPadding()
            ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ValidationContent(
                state = state,
                reload = reload,
                onChanSelected = onChanSelected,
                createFenneTix = createFenneTix,
            )
        }
    }
}
