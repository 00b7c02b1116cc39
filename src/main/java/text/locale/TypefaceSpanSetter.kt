/*
 * Runs once for each styled range. It resolves the range's font through the font resolver and sets
 * a CustomTypefaceSpan over the range. A missing weight, style or synthesis defaults to NORMAL, 0
 * and 1.
 */
package text.locale

import android.graphics.Typeface
import android.text.Spannable
import font.FontWeight
import font.TypefaceResult
import paragraph.TypefaceNode
import span.CustomTypefaceSpan
import style.SpanStyle

internal class TypefaceSpanSetter(
    val spannable: Spannable,
    val holder: ResolveTypefaceScope
) : Function3<SpanStyle, Int, Int, Unit>
{
    override fun invoke(spanStyleRange: SpanStyle, start: Int, end: Int)
    {
        val fontFamily = spanStyleRange.fontFamily
        val fontWeight = spanStyleRange.fontWeight ?: FontWeight.NORMAL
        val fontStyle = spanStyleRange.fontStyle?.value ?: 0
        val fontSynthesis = spanStyleRange.fontSynthesis?.value ?: 1
        val intrinsics = holder.intrinsics
        val typefaceDeferred = intrinsics.fontResolver.resolve(fontFamily, fontWeight, fontStyle, fontSynthesis)

        // Results that are not fixed are tracked so they can be checked again later.
        val typeface = if (typefaceDeferred !is TypefaceResult.Fixed) {
            // The new node takes the current head of intrinsics.resolvedTypefaces and then becomes
            // the head itself. The span uses the node's typeface as it stands at this moment.
            val node = TypefaceNode(typefaceDeferred, intrinsics.resolvedTypefaces)
            intrinsics.resolvedTypefaces = node
            node.typeface as Typeface
        } else {
            typefaceDeferred.value as Typeface
        }

        val typefaceSpan = CustomTypefaceSpan(typeface)
        spannable.setSpan(typefaceSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
