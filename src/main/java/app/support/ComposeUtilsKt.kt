/*
 * Small helpers for Compose UI and forms. Two 32-bit values are packed into one Long, halved in
 * place, or reread as float bits. Spans are replaced rather than stacked. Chip colors fall back on
 * a per-palette cache. A 3x3 android Matrix is converted to and from a 16-slot column-major array.
 * resolveColors reads the palette from a composition local and hands it to cachedColors, which
 * stores its result on that palette.
 */
package app.support

import android.graphics.Matrix
import android.text.SpannableStringBuilder
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.chan.form.ComposeUtils
import app.color.ColorValue
import app.fields.FieldValueContent
import app.fields.ViewField
import app.text.StringResource
import app.theme.AppThemeColors
import app.theme.AppThemeColorsProvider
import app.theme.ChipsUiState
import app.theme.ColorRole
import app.theme.ListItems
import app.theme.ThemeDefaults
import app.ui.form2.AttachmentField2
import app.util2.ColorConverter
import io.github.brarotro.kotoseform.dsl.GroupBuilder

// Packs two ints into one long, the first one in the high 32 bits.
inline fun packInts(i1: Int, i2: Int): Long = (i2.toLong() and (0xffffffff.toLong()) or (i1.toLong() shl 32))

/**
 * Returns true as soon as one char has a code of 128 or more or is a letter. An empty string gives
 * false, "12-3" gives false and "a1" gives true.
 */
internal fun String.containsLetterOrNonAscii(): Boolean = (0 until length).any {
    j -> this[j].let {
        (it.code >= 128 || it.isLetter())
    }
}

// Replaces an identical span (same range and flags) before setting the new one.
inline fun SpannableStringBuilder.replaceSpan(span: Any, start: Int, end: Int): Unit { getSpans(start, end, span.javaClass).forEach {
      // getSpans already limits the search to spans of the new span's class that touch the range.
      // This check removes only those with exactly this start and end and flag value 33, the same
      // value setSpan uses below.
      if (getSpanStart(it) == start && getSpanEnd(it) == end && getSpanFlags(it) == 33) {
          this@replaceSpan.removeSpan(it)
      }
    }
 // This runs after the removals, so the new span is never among the spans removed.
 this.setSpan(span, start, end, 33) }

// 16L marks an unspecified color, which falls back to the cached defaults.
@Composable
public fun resolveColors(container: Long, content: Long = AppThemeColorsProvider.contentColorFor(container)): ChipsUiState {
    // Unlike the other three colors, border never comes from the arguments; it is always
    // ColorValue.defaultBorder before the 16L check.
    val border = ColorValue.defaultBorder
    val disabled = ColorValue.withAlpha(0.38f, content)
    // The defaults are built once per palette by cachedColors and then reused.
    val defaults = cachedColors(AppThemeColorsProvider.local.current)
    // Each color is checked against 16L on its own. An explicit container with the default content
    // therefore still gets content from contentColorFor(container).
    val finalContainer = if (container == 16L) defaults.containerColor else container
    val finalContent = if (content == 16L) defaults.contentColor else content
    val finalBorder = if (border == 16L) defaults.borderColor else border
    val finalDisabled = if (disabled == 16L) defaults.disabledColor else disabled
    return ChipsUiState(containerColor=finalContainer,contentColor=finalContent,borderColor=finalBorder,disabledColor=finalDisabled)
}

/**
 * Only the start padding can be overridden; every other dimension comes from ThemeDefaults.
 */
public fun defaultDimens(startPadding: Dp = ThemeDefaults.listStartPadding): ListItems = ListItems(startPaddingDp=startPadding,topPaddingDp=ThemeDefaults.listTopPadding,endPaddingDp=ThemeDefaults.listEndPadding,bottomPaddingDp=ThemeDefaults.listBottomPadding,spaceBetweenDp=ThemeDefaults.listSpacing,minItemHeightDp=ThemeDefaults.listHeight)

// Halves both packed 32-bit halves with an arithmetic shift.
inline fun shiftLong(v: Long): Long {
    // Shifting left 32 and then right 33 lifts the low half to the top bits so the arithmetic
    // shift sign-extends it; the mask then drops the extension.
    val shl = (v shl 32)
    val low = (shl shr 33 and (0xffffffff.toLong()))
    // The high half is halved, moved back up, and its low bits cleared so the or cannot mix the
    // halves. packInts(10, -6) becomes packInts(5, -3), and odd values round down, so -7 becomes
    // -4.
    val high = ((v shr 33) shl 32)
    return low or high
}

/**
 * Returns the palette's cachedChips when set. Otherwise it builds chip colors from the
 * SurfaceContainerHighest role, stores them on the palette, and returns them, so later calls with
 * the same palette reuse that object.
 */
fun cachedColors(palette: AppThemeColors): ChipsUiState {
    val role = ColorRole.SurfaceContainerHighest
    // Content is derived from the container color. Border is the disabled-container role color at
    // disabledContainerAlpha, composited with the container color. Disabled is the content color
    // at 0.38 alpha, the same alpha resolveColors uses.
    return palette.cachedChips ?: ChipsUiState(
        containerColor = AppThemeColorsProvider.colorOf(palette, role),
        contentColor = AppThemeColorsProvider.contentColorOf(palette, AppThemeColorsProvider.colorOf(palette, role)),
        borderColor = ColorConverter.composite(
            ColorValue.withAlpha(ThemeDefaults.disabledContainerAlpha, AppThemeColorsProvider.colorOf(palette, ThemeDefaults.disabledContainerRole)),
            AppThemeColorsProvider.colorOf(palette, role)
        ),
        disabledColor = ColorValue.withAlpha(0.38f, AppThemeColorsProvider.contentColorOf(palette, AppThemeColorsProvider.colorOf(palette, role)))
    ).also { palette.cachedChips = it }
}

/**
 * The GroupBuilder receiver is not used here; the field is only built and returned, with the name
 * as tag and init as click handler.
 */
fun GroupBuilder.groupField(name: String?, label: StringResource, init: () -> Unit): AttachmentField2 = AttachmentField2(tag = name,title = label,onClick = init)

// Loads a 4x4 value array into the 3x3 matrix, then restores the first nine values.
inline fun Matrix.transposeMatrixValues(temp: FloatArray) {
    // s00 to s22 are slots 0 to 8 in order, and s30, s31 and s32 are slots 12, 13 and 15, so the
    // array needs at least 16 entries.
    val s00 = temp[0]
    val s01 = temp[1]
    val s02 = temp[2]
    val s10 = temp[3]
    val s11 = temp[4]
    val s12 = temp[5]
    val s20 = temp[6]
    val s21 = temp[7]
    val s22 = temp[8]
    val s30 = temp[(9+3)]
    val s31 = temp[(9+4)]
    val s32 = temp[(9+6)]
    // Slots 0, 4, 12, 1, 5, 13, 3, 7 and 15 are gathered in the order setValues expects. These are
    // exactly the slots getMatrix4x4 writes, so the two functions round-trip a Matrix.
    temp[0] = s00
    temp[1] = s11
    temp[2] = s30
    temp[3] = s01
    temp[4] = s12
    temp[5] = s31
    temp[6] = s10
    temp[7] = s21
    temp[8] = s32
    setValues(temp)
    // Slots 0 to 8 are restored after setValues, and slots 9 to 15 were never written, so the
    // caller's array ends up unchanged.
    temp[0] = s00
    temp[1] = s01
    temp[2] = s02
    temp[3] = s10
    temp[4] = s11
    temp[5] = s12
    temp[6] = s20
    temp[7] = s21
    temp[8] = s22
}

// Writes the 3x3 matrix into the array as 4x4 values.
inline fun Matrix.getMatrix4x4(temp: FloatArray) {
    // getValues fills slots 0 to 8, so the array needs 16 entries. Matrix values 0, 3 and 6 become
    // the first column (slots 0, 1, 3), values 1, 4 and 7 the second (4, 5, 7), and values 2, 5
    // and 8 the last (12, 13, 15).
    getValues(temp)
    // Both zeros fill the z row and column. Slot 10 alone gets 1, so a z value passes through
    // unchanged.
    val postX = 0.0f
    val postY = 0.0f
    val a = temp[0]
    val b = temp[1]
    val tx = temp[2]
    val c = temp[3]
    val d = temp[4]
    val ty = temp[5]
    val persp0 = temp[6]
    val persp1 = temp[7]
    val persp2 = temp[8]
    temp[0] = a
    temp[1] = c
    temp[2] = postX
    temp[3] = persp0
    temp[4] = b
    temp[5] = d
    temp[6] = postY
    temp[7] = persp1
    temp[8] = postX
    temp[9] = postX
    temp[10] = 1.0f
    temp[11] = postX
    temp[12] = tx
    temp[13] = ty
    temp[14] = postX
    temp[15] = persp2
}

/**
 * The view lambda captures the field itself, so FieldValueContent receives the same object whose
 * value holds the height. The receiver is unused, and the field is returned rather than added.
 */
fun GroupBuilder.spacer(height: Dp = 8.dp): ViewField {
    val field = ViewField(null)
    field.view = { FieldValueContent(field) }
    field.value = height
    return field
}

/**
 * Each 32-bit half is read as raw float bits and repacked by packFloats with the high half first.
 * A high half of 0x3F800000, for example, becomes 1.0f.
 */
inline fun unpackOffset(o: Long): Long {
    val high = (o shr 32).toInt()
    val low = (o and (0xffffffff.toLong())).toInt()
    return ComposeUtils.packFloats(val1 = Float.fromBits(high),val2 = Float.fromBits(low))
}
