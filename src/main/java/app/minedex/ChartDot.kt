package app.minedex

/**
 * One plotted report value of a pain-care chart, in canvas pixels. index counts only the points
 * that have a value, in date order.
 */
data class ChartDot(val x: Float, val y: Float, val index: Int)
