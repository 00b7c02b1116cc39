/*
 * Draws a time-series chart of values over a date range with a gradient fill, y-axis value labels,
 * day labels on the x-axis and an optional threshold line. drawPointsChart turns the points into
 * pixel coordinates, label positions and a fill path string, then hands them to MineDexChartDrawer
 * for the Canvas. The Canvas writes its measured size back into two float states, which changes
 * the geometry and rebuilds the drawer on the next composition. interpolateColor picks the fill's
 * end colors by where a value lies in the y range.
 */
package app.minedex

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.layout.onSizeChanged
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlinx.collections.immutable.ImmutableList

@Composable
fun drawPointsChart(
    points: ImmutableList<ChartPoint>,
    startTime: LocalDateTime,
    endTime: LocalDateTime,
    startColor: Color,
    endColor: Color,
    modifier: Modifier,
    yMin: Int,
    yMax: Int,
    yTickStep: Int,
    chartHeight: Float,
    thresholdValue: Float?,
    thresholdLabel: String
) {
    // Measured size of the chart, updated once the canvas is laid out
    val chartHeightDp = remember { mutableFloatStateOf(256f) }
    val chartWidthDp = remember { mutableFloatStateOf(850f) }

    // Horizontal room for points once 64 on the left and 48 on the right are taken out, so 738
    // with the default 850 width.
    val plotWidth = chartWidthDp.floatValue - 64f - 48f

    val yRange = yMax - yMin

    // Whole days between the bounds, at least 1, so the x mappings never divide by zero and a
    // same-day range still spans one day.
    val dayCount = ChronoUnit.DAYS.between(startTime, endTime).toInt().coerceAtLeast(1)

    val startPointColor = if (points.isNotEmpty()) {
        interpolateColor(
            0f,
            yRange,
            startColor,
            endColor
        )
    } else startColor

    // Placed by the highest value, with nulls counted as 0, relative to yMin; a maximum equal to
    // yMax reaches endColor's channels.
    val endPointColor = if (points.isNotEmpty()) {
        interpolateColor(
            (points.maxOfOrNull { it.value ?: 0f } ?: 0f) - yMin,
            yRange,
            startColor,
            endColor
        )
    } else endColor

    // Each tick maps step to a pixel y below a 48 top margin. With height 256, yRange 100 and step
    // 50, y is 176 and, with yMax 100, the label is "50.0".
    val yLabels = (0..yRange step yTickStep).map { step ->
        Pair(chartHeightDp.floatValue / yRange * step + 48f, ((yMax - step) / 1.0f).toString())
    }

    // At most seven day labels: every day for short ranges, otherwise six steps plus the last day
    val dayIndices = if (7 >= dayCount + 1) {
        (0..dayCount).toList()
    } else {
        // Days per label step; 30 days gives 5, so the labels fall on days 0, 5, 10, 15, 20, 25
        // and 30.
        val weekCount = dayCount / 6
        (0 until dayCount step weekCount).take(6) + dayCount
    }
    // Uses the same x mapping as the points: day 0 sits at 80 and the last day at plotWidth + 64,
    // which is 802 with the default width.
    val xLabels = dayIndices.map { day ->
        Pair(
            (plotWidth - 16f) * day / dayCount + 80f,
            startTime.plusDays(day.toLong()).format(DateTimeFormatter.ofPattern("d/MM"))
        )
    }

    val highlightYPos = thresholdValue?.let {
        (yMax - it) * (chartHeightDp.floatValue / yRange) + 48f
    }

    // Null values are dropped before indexing, so a dot's index counts only the points that have a
    // value.
    val dataPoints = points
        .filter { it.value != null }
        .mapIndexed { index, point ->
            val timestamp = ChronoUnit.MINUTES.between(startTime, point.date)
            val value = point.value!!
            // Minutes since start over the whole range in minutes; a point 12 hours into a one-day
            // range at the default width lands at 0.5 * 722 + 80 = 441.
            val x = timestamp.toFloat() / (dayCount * 1440) * (plotWidth - 16f) + 80f
            val y = (yMax - value) * (chartHeightDp.floatValue / yRange) + 48f
            ChartDot(x, y, index)
        }

    val fillUrl = buildString {
        if (dataPoints.isNotEmpty()) {
            val height = chartHeightDp.floatValue
            val range = yRange.toFloat()
            // Starts on the baseline, height + 48, at the left edge; the path stays empty when no
            // point has a value.
            append("M 80.0,${height / range * range + 48f} ")

            append("L 80.0,${dataPoints.first().y} ")
            for (point in dataPoints) {
                append("L ${point.x},${point.y} ")
            }

            // The fill runs flat from the last point to the end-of-range x, then drops to the
            // baseline and closes.
            val endX = 64f + plotWidth
            append("L $endX,${dataPoints.last().y} ")
            append("L $endX,${height / range * range + 48f} ")
            append("Z")
        }
    }

    val isDarkMode = isSystemInDarkTheme()
    val textColorInt = when {
        isDarkMode -> Color.White
        else -> Color.Black
    }
    // The same text color as an ARGB int: -1 is opaque white and -16777216 is opaque black.
    val androidTextColor = when {
        isDarkMode -> -1
        else -> -16777216
    }

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // Keyed on every value the drawer reads, so a new drawer is built only when one of them
        // changes.
        val onDraw = remember(
            fillUrl, endPointColor, startPointColor, yLabels, plotWidth, textColorInt, androidTextColor,
            xLabels, yMax, yMin, yRange, dataPoints, highlightYPos, thresholdLabel
        ) {
            MineDexChartDrawer(
                fillUrl, endPointColor, startPointColor, yLabels, xLabels, dataPoints, highlightYPos,
                plotWidth, textColorInt, androidTextColor, yMax, yMin, yRange, chartHeightDp, thresholdLabel
            )
        }
        // The measured pixel size replaces the 850 by 256 defaults and recomposes the chart with
        // real dimensions.
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.6f)
                .onSizeChanged { size ->
                    chartHeightDp.floatValue = size.height.toFloat()
                    chartWidthDp.floatValue = size.width.toFloat()
                },
            onDraw = onDraw
        )
    }
}

@Composable
fun interpolateColor(current: Float, max: Int, startLong: Color, endLong: Color): Color {
    // The ratio is clamped to 0..1. For example, current 5 and max 10 gives each channel's midpoint.
    // Alpha is always 0.8.
    val pct = (current * 1.0 / max).coerceIn(0.0, 1.0)
    val r = (startLong.red + pct * (endLong.red - startLong.red)).toFloat()
    val g = (startLong.green + pct * (endLong.green - startLong.green)).toFloat()
    val b = (startLong.blue + pct * (endLong.blue - startLong.blue)).toFloat()

    return Color(
        r,
        g,
        b,
        0.8f,
        ColorSpaces.Srgb
    )
}
