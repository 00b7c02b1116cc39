package app.geometry

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextLayoutResult

// Java source can neither box an Offset nor call its members whose names Kotlin mangles
// (`box-impl`, `minus-MK-Hz9U`, `getOffsetForPosition-k-4lQ0M`): the Java taps
// reach them through these.

/** The packed offset boxed as the `Offset` that a `(Offset) -> ...` callback takes (typed `Any`: a function typed `Offset` returns it unboxed). */
fun boxOffset(packed: Long): Any = Offset(packed)

/** [a] less [b], both packed offsets. */
fun minusOffset(a: Long, b: Long): Long = (Offset(a) - Offset(b)).packedValue

/** The character of [layout]'s text at the packed point [packed]. */
fun offsetAt(layout: TextLayoutResult, packed: Long): Int = layout.getOffsetForPosition(Offset(packed))
