/*
 * Renders the new-observation screen as layers stacked in one Box: a modal bottom sheet, the
 * observation list or a shimmer placeholder, a black scrim and a search overlay. Later children of
 * the Box draw over earlier ones, so the scrim and the search overlay cover the list. valueState
 * is shared between the list content and the sheet, and a non-null value is what opens the sheet.
 * The model's searchListModal flag drives both the scrim alpha and the overlay's visibility, so
 * the two always change together.
 */
package fr.syvator.app.ui.patient

import app.ui.patient.ObservationLazyListContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import searchlist.searchListContentPadding
import theme.LocalDimensions as LocalAppDimensions

/**
 * Observation list with a bottom sheet to edit a value and an animated search list overlay
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NewObservationFormContent(
    valueState: MutableState<String?>,
    modelState: State<PatientNewObservationViewModel.State>,
    focusRequester: FocusRequester,
    fragment: PatientNewObservationFragment,
    padding: PaddingValues
) {
    Box {
        // The sheet exists only while valueState holds a non-null string. Dismissing it writes
        // null, which removes the sheet on the next recomposition. The sheet also receives
        // valueState itself, so it can change or clear the value.
        valueState.value?.let { value ->
            ModalBottomSheet(
                onDismissRequest = { valueState.value = null },
                modifier = Modifier.fillMaxWidth()
            ) {
                DocumentPickerSheet(value, modelState, focusRequester, fragment, valueState)
            }
        }
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            // While initLoading is true, the shimmer placeholder takes the place of the real list.
            if (modelState.value.initLoading) {
                ShimmerObservationList()
            } else {
                val contentPadding = searchListContentPadding(
                    padding,
                    LocalLayoutDirection.current,
                    LocalAppDimensions.current.contentPadding,
                    0.dp
                )
                LazyColumn(
                    contentPadding = contentPadding,
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // ObservationLazyListContent returns a function that is applied to this
                    // LazyListScope to add its items. It gets the same valueState that controls
                    // the sheet above.
                    ObservationLazyListContent(modelState, fragment, valueState)(this)
                }
            }
        }
        // Dims the screen while the search list is shown
        val scrimAlpha by animateFloatAsState(
            targetValue = if (modelState.value.searchListModal) 0.8f else 0f,
            animationSpec = spring(stiffness = 400f),
            label = "patient_new_obs_sl_modal_anim"
        )
        // This box stays in the layout at all times and is invisible while the alpha is 0, for
        // example after the spring settles back to 0f once searchListModal turns false.
        Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = scrimAlpha)))
        // The overlay enters with the default vertical slide plus a fade. It leaves by sliding
        // down its own full height while fading out.
        AnimatedVisibility(
            visible = modelState.value.searchListModal,
            modifier = Modifier.fillMaxSize(),
            enter = slideInVertically() + fadeIn(),
            exit = slideOutVertically { it } + fadeOut()
        ) {
            // ObservationSearchContent is an extension on AnimatedVisibilityScope, so it can only
            // be called from inside an AnimatedVisibility block like this one.
            ObservationSearchContent(modelState, fragment, padding)
        }
    }
}
