package io.github.brarotro.kotoseform.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext

import app.compose2.q_2

import fr.syvator.app.R

import rb.e_2

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

internal val orange100 = Color(4294959282)

internal val orange200 = Color(4294954112)

internal val orange300 = Color(4294948685)

internal val amber300 = Color(4294956367)

internal val amber600 = Color(4294947584)

internal val amber700 = Color(4294942720)

/**
 * Moves the warning color's hue toward the theme primary while keeping the warning's chroma and
 * tone. Every branch below packs alpha 0xFF, so the result is always opaque.
 */
@androidx.compose.runtime.Composable
internal fun harmonizedWarning(nightMode: Boolean = isSystemInDarkTheme()): Color {
    val labMatrix = rb.b_2.a
    val context = LocalContext.current
    val warningColor = (if (nightMode) orange200 else amber700).toArgb()
    // A theme attribute can point at a color resource (nonzero resourceId) or hold the color
    // inline in data, so both cases are read.
    val primaryValue = cc.b_2.c(R.attr.colorPrimary, context, qb.b_2::class.java.canonicalName)
    val resourceId = primaryValue.resourceId
    val primaryColor = if (resourceId != 0) {
        g4.a_2.b(context, resourceId)
    } else {
        primaryValue.data
    }
    val warningCam = rb.a_2.a(warningColor)
    // Component [1] is divided by 100, passed through rb.b_2.b, then mapped as 116x − 16. For
    // example, a result of 0.5 gives tone 42.
    val warningTone = rb.b_2.b(q_2.g(doubleArrayOf(rb.b_2.c(warningColor shr 16 and 0xFF), rb.b_2.c(warningColor shr 8 and 0xFF), rb.b_2.c(warningColor and 0xFF)), labMatrix)[1] / 100.0) * 116.0 - 16.0
    val primaryCam = rb.a_2.a(primaryColor)
    rb.b_2.b(q_2.g(doubleArrayOf(rb.b_2.c(primaryColor shr 16 and 0xFF), rb.b_2.c(primaryColor shr 8 and 0xFF), rb.b_2.c(primaryColor and 0xFF)), labMatrix)[1] / 100.0)

    val warningHue = warningCam.a
    val primaryHue = primaryCam.a
    // Rotates the warning hue toward the primary hue by at most 15 degrees.
    val hue = q_2.i(min((180.0 - abs(abs(warningHue - primaryHue) - 180.0)) * 0.5, 15.0)
        * (if (q_2.i(primaryHue - warningHue) <= 180.0) 1.0 else -1.0) + warningHue)
    val chroma = warningCam.b
    var argb: Int
    // Near-zero chroma, or a tone at the 0 or 100 ends, skips the solve and goes to the gray
    // branch.
    if (!(chroma < 0.0001) && !(warningTone < 0.0001) && !(warningTone > 99.9999)) {
        val hueRadians = q_2.i(hue) / 180.0 * Math.PI
        val y = rb.b_2.d(warningTone)
        var j = sqrt(y) * 11.0
        val viewingConditions = e_2.k
        // This depends only on the viewing conditions, so it is computed once outside the loop.
        val tInnerCoeff = 1.0 / Math.pow(1.64 - Math.pow(0.29, viewingConditions.f), 0.73)
        val p1 = (cos(hueRadians + 2.0) + 3.8) * 0.25 * 3846.153846153846 * viewingConditions.e * viewingConditions.c
        val hueSin = sin(hueRadians)
        val hueCos = cos(hueRadians)
        val weights = rb.d_2.c
        argb = 0
        // Newton iterations on J until the luminance matches the target.
        var iteration = 0
        // The loop runs at most five passes. The fifth pass (iteration 4) skips the tolerance test
        // and accepts its result if the channels are in range.
        while (iteration < 5) {
            val jNormalized = j / 100.0
            val t = Math.pow((if (chroma != 0.0 && j != 0.0) chroma / sqrt(jNormalized) else 0.0) * tInnerCoeff, 1.1111111111111112)
            val ac = Math.pow(jNormalized, 1.0 / viewingConditions.d / viewingConditions.j) * viewingConditions.a / viewingConditions.b
            val gamma = (0.305 + ac) * 23.0 * t / (t * 108.0 * hueSin + (t * 11.0 * hueCos + 23.0 * p1))
            val opponentA = gamma * hueCos
            val opponentB = gamma * hueSin
            val scaledAc = ac * 460.0
            val linearRgb = q_2.g(
                doubleArrayOf(
                    rb.d_2.d((288.0 * opponentB + (451.0 * opponentA + scaledAc)) / 1403.0),
                    rb.d_2.d((scaledAc - 891.0 * opponentA - 261.0 * opponentB) / 1403.0),
                    rb.d_2.d((scaledAc - opponentA * 220.0 - opponentB * 6300.0) / 1403.0),
                ),
                rb.d_2.b,
            )
            // A negative channel ends the loop with argb still 0, which sends the search to the
            // edge fallback below.
            if (linearRgb[0] < 0.0 || linearRgb[1] < 0.0 || linearRgb[2] < 0.0) {
                break
            }
            val fnj = weights[2] * linearRgb[2] + (weights[1] * linearRgb[1] + weights[0] * linearRgb[0])
            if (fnj <= 0.0) {
                break
            }
            if (iteration != 4) {
                val delta = fnj - y
                if (!(abs(delta) < 0.002)) {
                    iteration++
                    j -= delta * j / (fnj * 2.0)
                    continue
                }
            }
            // Any channel above 100.01 is rejected, which also leaves argb at 0.
            if (!(linearRgb[0] > 100.01) && !(linearRgb[1] > 100.01) && !(linearRgb[2] > 100.01)) {
                val redLinear = rb.b_2.a(linearRgb[0])
                val greenLinear = rb.b_2.a(linearRgb[1])
                argb = (rb.b_2.a(linearRgb[2]) and 0xFF) or
                    (((redLinear and 0xFF) shl 16) or 0xFF000000.toInt() or ((greenLinear and 0xFF) shl 8))
            }
            break
        }
        // Every packed result sets alpha 0xFF, so a produced color is never 0. That makes 0 a
        // reliable "not found" marker.
        if (argb == 0) {
            // No exact solution: bisect along the edges of the linear RGB cube.
            var left = doubleArrayOf(-1.0, -1.0, -1.0)
            var right = left
            var rightHue = 0.0
            var leftHue = 0.0
            var initialized = false
            var uncut = true
            // n walks the 12 cube edges. Values 0–3 solve red, 4–7 green and 8–11 blue. The other
            // two channels are fixed at 0 or 100 by n%4 and n%2.
            for (n in 0 until 12) {
                val redWeight = weights[0]
                val greenWeight = weights[1]
                val blueWeight = weights[2]
                val coordA = if (n % 4 <= 1) 0.0 else 100.0
                val coordB = if (n % 2 == 0) 0.0 else 100.0
                val candidate: DoubleArray
                if (n < 4) {
                    val ri = (y - greenWeight * coordA - blueWeight * coordB) / redWeight
                    candidate = if (rb.d_2.e(ri)) doubleArrayOf(ri, coordA, coordB) else doubleArrayOf(-1.0, -1.0, -1.0)
                } else if (n < 8) {
                    val gi = (y - redWeight * coordB - blueWeight * coordA) / greenWeight
                    candidate = if (rb.d_2.e(gi)) doubleArrayOf(coordB, gi, coordA) else doubleArrayOf(-1.0, -1.0, -1.0)
                } else {
                    val bi = (y - redWeight * coordA - greenWeight * coordB) / blueWeight
                    candidate = if (rb.d_2.e(bi)) doubleArrayOf(coordA, coordB, bi) else doubleArrayOf(-1.0, -1.0, -1.0)
                }

                if (candidate[0] < 0.0) continue
                val candidateHue = rb.d_2.c(candidate)
                // The first valid edge point becomes both ends of the bracket.
                if (!initialized) {
                    right = candidate
                    left = right
                    rightHue = candidateHue
                    leftHue = rightHue
                    initialized = true
                } else {
                    // After the first split, a candidate counts only if rb.d_2.a accepts it
                    // against the current ends.
                    if (!uncut && !rb.d_2.a(leftHue, candidateHue, rightHue)) continue
                    if (rb.d_2.a(leftHue, hueRadians, candidateHue)) {
                        right = candidate
                        rightHue = candidateHue
                    } else {
                        left = candidate
                        leftHue = candidateHue
                    }
                    uncut = false
                }
            }

            leftHue = rb.d_2.c(left)
            for (axis in 0 until 3) {
                val leftCoordinate = left[axis]
                val rightCoordinate = right[axis]
                if (leftCoordinate != rightCoordinate) {
                    var lowerPlane: Int
                    val upperPlaneBound: Double
                    if (leftCoordinate < rightCoordinate) {
                        // Rounding depends on which end is larger, so the plane indices run from
                        // the left end toward the right end.
                        lowerPlane = floor(rb.d_2.f(leftCoordinate) - 0.5).toInt()
                        upperPlaneBound = ceil(rb.d_2.f(right[axis]) - 0.5)
                    } else {
                        lowerPlane = ceil(rb.d_2.f(leftCoordinate) - 0.5).toInt()
                        upperPlaneBound = floor(rb.d_2.f(right[axis]) - 0.5)
                    }
                    var upperPlane = upperPlaneBound.toInt()
                    var step = 0
                    // This allows at most eight halvings per axis. It stops once the plane indices
                    // are adjacent.
                    while (step < 8 && abs(upperPlane - lowerPlane) > 1) {
                        val midPlane = floor((lowerPlane + upperPlane) / 2.0).toInt()
                        val planeCoordinate = rb.d_2.d[midPlane]
                        val start = left[axis]
                        // This is the fraction along left→right where this axis meets the plane.
                        // For example, left 20, right 60 and plane 30 give 0.25.
                        val intercept = (planeCoordinate - start) / (right[axis] - start)
                        val mid = doubleArrayOf(
                            (right[0] - left[0]) * intercept + left[0],
                            (right[1] - left[1]) * intercept + left[1],
                            (right[2] - left[2]) * intercept + left[2],
                        )
                        val midHue = rb.d_2.c(mid)
                        // Same split rule as the edge pass. When accepted, the midpoint becomes
                        // the right end; otherwise the left end and its hue move.
                        if (rb.d_2.a(leftHue, hueRadians, midHue)) {
                            upperPlane = midPlane
                            right = mid
                        } else {
                            lowerPlane = midPlane
                            left = mid
                            leftHue = midHue
                        }
                        step++
                    }
                }
            }

            // The answer is the midpoint of the narrowed segment.
            val midpoints = doubleArrayOf(
                (left[0] + right[0]) / 2.0,
                (left[1] + right[1]) / 2.0,
                (left[2] + right[2]) / 2.0
            )
            val redLinear = rb.b_2.a(midpoints[0])
            val greenLinear = rb.b_2.a(midpoints[1])
            val blueLinear = rb.b_2.a(midpoints[2])
            argb = ((redLinear and 0xFF) shl 16) or 0xFF000000.toInt() or ((greenLinear and 0xFF) shl 8) or (blueLinear and 0xFF)
        }
    } else {
        // Gray uses one value for all three channels.
        val gray = rb.b_2.a(rb.b_2.d(warningTone)) and 0xFF
        argb = (gray shl 16) or 0xFF000000.toInt() or (gray shl 8) or gray
    }

    val hct = rb.c_2()
    hct.a = argb
    rb.a_2.a(argb).a
    rb.b_2.b(q_2.g(doubleArrayOf(rb.b_2.c(argb shr 16 and 0xFF), rb.b_2.c(argb shr 8 and 0xFF), rb.b_2.c(argb and 0xFF)), labMatrix)[1] / 100.0)
    return Color(hct.a)
}
