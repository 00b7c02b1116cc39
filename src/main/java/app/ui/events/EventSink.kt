package app.ui.events

/** Takes the events a screen's rows send (SideBarClickReference hands a clicked row's value on). */
fun interface EventSink {
    fun send(event: Any?)
}
