package flows

/**
 * A scope that may hold a flow's [handle]; TeamActionRunnable's last kind reads the handle's
 * current value, or [Empty] while the scope has none.
 */
class FlowScope(@JvmField val handle: FlowHandle?)
