@file:JvmName("PrescriptionComposables2")

package app.ui.callbacks

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.stringResource
import app.compose.ComposeContentFn
import fr.syvator.app.R
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/**
 * The prescription bottom bar's pieces; the arrows' and the handle-series button's contents are
 * PrescriptionComposables' shared lambda instances. Java restart lambdas (ComposeLambdaH, J, K) call them with an
 * explicit Composer (SharedFilesContentLambda calls ProgressIndicator), so the parameters keep the order those lambdas pass and take no defaults.
 */

/** Previous / next arrows around "index / count"; an arrow is off at either end of the series. */
@Composable
fun SeriesNavigator(indexInSeries: Int, seriesCount: Int, previous: () -> Unit, next: () -> Unit, modifier: Modifier?) {
    Row(
        (modifier ?: Modifier).fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = previous, enabled = indexInSeries > 1, content = { PrescriptionComposables.arrowLeftLambda(currentComposer, 0) })
        Text("$indexInSeries / $seriesCount")
        IconButton(onClick = next, enabled = indexInSeries < seriesCount, content = { PrescriptionComposables.arrowRightLambda(currentComposer, 0) })
    }
}

/**
 * The editing bar: handle series (when the series may be edited), save, then sign or generate
 * (enabled by canSignEnabled).
 */
@Composable
fun ActionRow(state: PrescriptionBottomBarState, shareLoading: () -> Unit, onSave: () -> Unit, onSign: () -> Unit, modifier: Modifier?) {
    Row(
        (modifier ?: Modifier).fillMaxWidth().padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
    ) {
        if (state.canEditSeries) {
            OutlinedButton(onClick = shareLoading, content = { PrescriptionComposables.handleSeriesLambda(this, currentComposer, 0) })
        }
        Button(onClick = onSave, content = SaveButtonContent)
        if (state.canSign) {
            Button(onClick = onSign, enabled = state.canSignEnabled, content = SignButtonContent)
        } else if (state.canGenerate) {
            Button(onClick = onSign, enabled = state.canSignEnabled, content = GenerateButtonContent)
        }
    }
}

/**
 * The read-only bar: handle series (when the series may be edited), renew (for the prescribing
 * doctor or assistant, once signing is possible) and share.
 */
@Composable
fun ButtonBar(
    hasRightDoctorOrAssistant: Boolean,
    canEditSeries: Boolean,
    canSign: Boolean,
    editSeries: () -> Unit,
    share: () -> Unit,
    renew: () -> Unit,
    modifier: Modifier?,
) {
    Row(
        (modifier ?: Modifier).fillMaxWidth().padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
    ) {
        if (canEditSeries) {
            OutlinedButton(onClick = editSeries, content = { PrescriptionComposables.handleSeriesLambda(this, currentComposer, 0) })
        }
        if (hasRightDoctorOrAssistant && canSign) {
            OutlinedButton(onClick = renew, content = RenewButtonContent)
        }
        Button(onClick = share, content = ShareButtonContent)
    }
}

/**
 * The whole bottom bar (PrescriptionScreenContent): the action bar (editing or read-only, after
 * state.enabled) shown once enabled, then the series navigator, shown once enabled when the
 * prescription belongs to a series of several. Each fades in and slides up by its height in
 * LayoutSizes (the action bar's large, the navigator's small).
 */
@Composable
fun ProgressIndicator(
    state: PrescriptionBottomBarState,
    enabled: Boolean,
    params: PrescriptionActions,
    actions: PrescriptionActions2,
    modifier: Modifier?,
) {
    val topAlpha = animateFloatAsState(if (enabled) 1f else 0f, label = "actionBar")
    val bottomAlpha = animateFloatAsState(if (enabled && state.seriesCount > 1) 1f else 0f, label = "seriesNavigator")
    Box((modifier ?: Modifier).fillMaxWidth()) {
        PrescriptionScreenContent(topAlpha, LayoutSizes.sizeLarge, bottomAlpha, LayoutSizes.sizeSmall, state, params, actions)()
    }
}

/**
 * One of the bottom bar's sub layouts: [content] drawn with the alpha [enabled] and moved down by
 * (1 - [enabled]) times [visible] dp, in a layout as tall as that fraction of the content, so that
 * a hidden sub layout (alpha 0) takes no room and is not placed.
 */
@Composable
fun PrescriptionBottomBarSubLayout(modifier: Modifier?, enabled: Float, visible: Float, content: @Composable () -> Unit) {
    Layout(content, modifier ?: Modifier) { measurables, constraints ->
        val placeables = measurables.map { it.measure(constraints) }
        val width = placeables.maxOfOrNull { it.width } ?: constraints.minWidth
        val height = ((placeables.maxOfOrNull { it.height } ?: 0) * enabled).roundToInt()
        val offset = ((1f - enabled) * visible.dp.toPx()).roundToInt()
        layout(width, height) {
            if (enabled > 0f) {
                placeables.forEach { it.placeRelativeWithLayer(0, offset) { alpha = enabled } }
            }
        }
    }
}

/** The retry button (ComposeLambdaL): [retry] on a tap, while [enabled] (its label is the app's "retry"). */
@Composable
fun ActionButton(retry: () -> Unit, enabled: Boolean) {
    Button(onClick = retry, enabled = enabled) { Text(stringResource(R.string.retry)) }
}

/**
 * A scrolled column over [content] (ComposeLambdaI): [spacingX] dp of padding on either side and
 * [spacingY] dp between its children; the content gets the column's scroll state.
 */
@Composable
fun SpacedContent(modifier: Modifier, spacingX: Float, spacingY: Float, content: ComposeContentFn) {
    val scrollState = rememberScrollState()
    Column(
        modifier.verticalScroll(scrollState).padding(horizontal = spacingX.dp),
        verticalArrangement = Arrangement.spacedBy(spacingY.dp),
    ) {
        content.invoke(scrollState, currentComposer, 0)
    }
}
