package tf

/**
 * A swipe's anchors: each value the swipe can settle at, with its offset in pixels.
 * `SwitchLambda` (kind 4) reads the smallest offset, the drag's lower bound. It is the older
 * material's swipe state, in no library the build takes.
 */
class SwipeableV2State<T>(val anchors: Map<T, Float>)
