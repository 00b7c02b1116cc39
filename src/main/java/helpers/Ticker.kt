package helpers

/** Something that ticks; its listener is told at each tick (app.forms2.FormBuilderLambda kind 3). */
class Ticker {
    fun interface Listener {
        fun onTick()
    }
}
