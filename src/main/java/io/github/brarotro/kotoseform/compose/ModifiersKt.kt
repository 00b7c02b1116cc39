/*
 * Compose modifier extensions for form fields: they register a field with the platform autofill
 * tree and request a fill while it is focused, add padding from LocalKotosePaddings, clear the
 * focus of a field or of the whole form when the soft keyboard hides, and reserve a minimum height
 * for a number of text lines. The minimum-height modifier measures one line and two lines of a
 * sample string in the resolved text style, then extends that linearly to more lines. Each
 * modifier is built with composed, so its remembered state and composition locals belong to each
 * call site.
 */
@file:JvmName("ModifiersKt")

package io.github.brarotro.kotoseform.compose

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.ParagraphIntrinsics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * Number of characters in the sample line used when measuring the height of a line of text.
 */
const val DefaultWidthCharCount = 10

/**
 * Ten "H" characters that serve as a non-empty line to measure; its height stands for one line of
 * text in the style.
 */
val emptyTextReplacement = "H".repeat(DefaultWidthCharCount)

@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.autofill(
    autofillTypes: List<AutofillType>,
    onFill: (String) -> Unit,
): Modifier =
    composed {
        // With no types there is nothing to fill, so no node is created and no callbacks are
        // attached.
        if (autofillTypes.isEmpty()) return@composed this
        val autofill = LocalAutofill.current
        val autofillNode = AutofillNode(onFill = onFill, autofillTypes = autofillTypes)
        val autofillTree = LocalAutofillTree.current

        this
            .onGloballyPositioned {
                // The box is refreshed on every positioning, so the autofill service places its
                // suggestions at the field's current window location.
                autofillNode.boundingBox = it.boundsInWindow()
            }.onFocusChanged { focusState ->
                if (focusState.isFocused && autofillTypes.isNotEmpty()) {
                    // The node joins the tree when the field gains focus, and only then is a fill
                    // requested for it.
                    autofillTree += autofillNode
                    autofill?.requestAutofillForNode(autofillNode)
                } else {
                    autofill?.cancelAutofillForNode(autofillNode)
                }
            }.onKeyEvent {
                // Any key press cancels a pending fill. Returning false lets the event go on to
                // other handlers.
                autofill?.cancelAutofillForNode(autofillNode)
                false
            }
    }

fun Modifier.fieldPadding(isLastField: Boolean = false): Modifier =
    composed {
        padding(
            start = LocalKotosePaddings.current.defaultPadding,
            top = LocalKotosePaddings.current.smallPadding,
            end = LocalKotosePaddings.current.defaultPadding,
            bottom = if (isLastField) 0.dp else LocalKotosePaddings.current.smallPadding,
        )
    }

/**
 * A call with no arguments resolves to this overload, since Kotlin prefers a candidate that needs
 * no default arguments. It always keeps the small bottom padding.
 */
@Suppress("unused")
fun Modifier.fieldPadding(): Modifier =
    composed {
        padding(
            start = LocalKotosePaddings.current.defaultPadding,
            top = LocalKotosePaddings.current.smallPadding,
            end = LocalKotosePaddings.current.defaultPadding,
            bottom = LocalKotosePaddings.current.smallPadding,
        )
    }

@OptIn(ExperimentalLayoutApi::class)
fun Modifier.clearFocusOnKeyboardDismiss(): Modifier =
    composed {
        // These are remembered per call site, so each field tracks its own focus and keyboard
        // history.
        var isFocused by remember { mutableStateOf(false) }
        var keyboardAppearedSinceLastFocused by remember { mutableStateOf(false) }

        // The IME is observed only while the field is focused, so unfocused fields never clear
        // focus.
        if (isFocused) {
            val imeIsVisible = WindowInsets.isImeVisible
            val focusManager = LocalFocusManager.current

            // This restarts on each change of IME visibility. Focus is cleared only if the
            // keyboard was shown after focus was gained, so a field focused without a soft
            // keyboard keeps its focus.
            LaunchedEffect(imeIsVisible) {
                if (imeIsVisible) {
                    keyboardAppearedSinceLastFocused = true
                } else if (keyboardAppearedSinceLastFocused) {
                    focusManager.clearFocus()
                }
            }
        }

        onFocusEvent {
            if (isFocused != it.isFocused) {
                isFocused = it.isFocused
                if (isFocused) {
                    // A new focus starts a new cycle, so an earlier keyboard show does not cause
                    // an immediate clear.
                    keyboardAppearedSinceLastFocused = false
                }
            }
        }
    }

@OptIn(ExperimentalLayoutApi::class)
fun Modifier.clearFormFocusOnKeyboardDismiss(): Modifier =
    composed {
        var keyboardAppeared by remember { mutableStateOf(false) }

        // Unlike the per-field variant, this watches the IME whenever it is composed, whether or
        // not any field is focused.
        val imeIsVisible = WindowInsets.isImeVisible
        val form = LocalForm.current
        LaunchedEffect(imeIsVisible) {
            if (imeIsVisible) {
                keyboardAppeared = true
            } else if (keyboardAppeared) {
                // The flag resets so the form is cleared once per hide, and only after the next
                // show.
                keyboardAppeared = false
                form.clearFocus()
            }
        }

        // Adds no modifier elements; its only effect is the keyboard watcher above.
        this
    }

fun Modifier.minLinesHeight(
    minLines: Int,
    textStyle: TextStyle,
): Modifier =
    composed(
        inspectorInfo =
            debugInspectorInfo {
                properties["minLines"] = minLines
                properties["textStyle"] = textStyle
            },
    ) {
        require(minLines > 0) { "minLines must be greater than 0" }
        // One line needs no minimum height. Int.MAX_VALUE is also skipped and gets no minimum
        // height.
        if (minLines == 1 || minLines == Int.MAX_VALUE) return@composed Modifier
        val density = LocalDensity.current
        val fontFamilyResolver = LocalFontFamilyResolver.current
        val layoutDirection = LocalLayoutDirection.current
        val resolvedStyle =
            remember(textStyle, layoutDirection) {
                resolveDefaults(textStyle, layoutDirection)
            }
        // The delegate reads a State, so when an async font finishes loading the composable
        // recomposes and the metrics below are measured again with the new typeface as their key.
        val resolvedTypeface by remember(fontFamilyResolver, resolvedStyle) {
            fontFamilyResolver.resolve(
                resolvedStyle.fontFamily,
                resolvedStyle.fontWeight ?: FontWeight.Normal,
                resolvedStyle.fontStyle ?: FontStyle.Normal,
                resolvedStyle.fontSynthesis ?: FontSynthesis.All,
            )
        }
        val singeLineMetrics =
            remember(density, fontFamilyResolver, textStyle, layoutDirection, resolvedTypeface) {
                computeSizeForDefaultText(
                    resolvedStyle,
                    density,
                    fontFamilyResolver,
                    emptyTextReplacement,
                    1,
                ).height
            }
        val doubleLineMetrics =
            remember(density, fontFamilyResolver, textStyle, layoutDirection, resolvedTypeface) {
                computeSizeForDefaultText(
                    resolvedStyle,
                    density,
                    fontFamilyResolver,
                    "$emptyTextReplacement\n$emptyTextReplacement",
                    2,
                ).height
            }
        // Each line after the first adds (double minus single) pixels. For example, single 20 px,
        // double 44 px and minLines 3 give 24 × 2 + 20 = 68 px, which is then converted to dp.
        Modifier.heightIn(
            min = with(density) { ((doubleLineMetrics - singeLineMetrics) * (minLines - 1) + singeLineMetrics).toDp() },
        )
    }

// Lays out [text] in at most [maxLines] lines with an unbounded width and returns its rounded-up size.
private fun computeSizeForDefaultText(
    style: TextStyle,
    density: Density,
    fontFamilyResolver: FontFamily.Resolver,
    text: String,
    maxLines: Int,
): IntSize {
    // Ceiling of positive infinity is still infinity, and toInt clamps it to Int.MAX_VALUE, so the
    // layout width is effectively unbounded and sample lines never wrap.
    val maxIntrinsicWidth =
        Math
            .ceil(Float.POSITIVE_INFINITY.toDouble())
            .toInt()
    val apply =
        ParagraphIntrinsics(
            text = text,
            style = style,
            spanStyles = emptyList(),
            placeholders = emptyList(),
            density = density,
            fontFamilyResolver = fontFamilyResolver,
        )
    val minLinesLayoutWidthConstraint =
        Constraints(maxWidth = maxIntrinsicWidth)
    val paragraph =
        Paragraph(
            paragraphIntrinsics = apply,
            maxLines = maxLines,
            constraints = minLinesLayoutWidthConstraint,
        )
    // The width comes from the intrinsics and the height from the laid-out paragraph, each rounded
    // up to whole pixels.
    return IntSize(
        ceil(apply.maxIntrinsicWidth).roundToInt(),
        ceil(paragraph.height).roundToInt(),
    )
}
