package app.geometry

import app.chan.form.ComposeUtils

/** Packs a width and a height into one Long, the width in the high 32 bits. */
fun packSize(width: Float, height: Float): Long = ComposeUtils.packFloats(width, height)
