package fontscale

/** Converts text sizes between sp and dp. */
interface ScaleConverter {
    fun toSp(dp: Float): Float

    fun toDp(sp: Float): Float
}
