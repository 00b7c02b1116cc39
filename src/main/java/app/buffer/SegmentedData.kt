package app.buffer

/** Segments of a text with, for each segment, the text offset at which it starts (ascending). */
class SegmentedData(val segments: List<Any?>, val offsets: IntArray)
