package app.minedex

import android.graphics.Paint
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.vector.PathParser

/**
 * Draws a pain-care chart from the positions that drawPointsChart computed: the area under the
 * values (fillPath, SVG path syntax), a horizontal rule per y label, the values' line and dots,
 * the day labels under the plot and, when the patient has one, the threshold as a dashed rule.
 * The fill and the line fade from [startPointColor] at the bottom to [endPointColor] at the
 * highest value.
 */
class MineDexChartDrawer(
    private val fillPath: String,
    private val endPointColor: Color,
    private val startPointColor: Color,
    private val yLabels: List<Pair<Float, String>>,
    private val xLabels: List<Pair<Float, String>>,
    private val dataPoints: List<ChartDot>,
    private val highlightYPos: Float?,
    private val plotWidth: Float,
    private val textColor: Color,
    private val androidTextColor: Int,
    private val yMax: Int,
    private val yMin: Int,
    private val yRange: Int,
    private val chartHeight: MutableFloatState,
    private val thresholdLabel: String,
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope): Unit = with(scope) {
        val left = 64f
        val right = left + plotWidth
        val bottom = chartHeight.floatValue + 48f
        val paint = Paint().apply {
            color = androidTextColor
            textSize = 28f
            isAntiAlias = true
        }

        // One rule and one label per y tick.
        yLabels.forEach { (y, label) ->
            drawLine(textColor.copy(alpha = 0.2f), Offset(left, y), Offset(right, y), 1f)
            drawContext.canvas.nativeCanvas.drawText(label, 0f, y + paint.textSize / 3, paint)
        }

        if (dataPoints.isNotEmpty()) {
            val top = dataPoints.minOf { it.y }
            val brush = Brush.verticalGradient(listOf(endPointColor, startPointColor), top, bottom)
            drawPath(PathParser().parsePathString(fillPath).toPath(), brush, alpha = 0.4f)
            dataPoints.zipWithNext { from, to ->
                drawLine(brush, Offset(from.x, from.y), Offset(to.x, to.y), 4f)
            }
            dataPoints.forEach { dot -> drawCircle(brush, 8f, Offset(dot.x, dot.y)) }
        }

        // Day labels sit under the plot, centred on their day.
        paint.textAlign = Paint.Align.CENTER
        xLabels.forEach { (x, label) ->
            drawContext.canvas.nativeCanvas.drawText(label, x, bottom + paint.textSize + 8f, paint)
        }

        highlightYPos?.let { y ->
            drawLine(
                textColor,
                Offset(left, y),
                Offset(right, y),
                2f,
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(12f, 8f)),
            )
            paint.textAlign = Paint.Align.RIGHT
            drawContext.canvas.nativeCanvas.drawText(thresholdLabel, right, y - 8f, paint)
        }
        Unit
    }
}
