package app.prescription.documents

/**
 * An event of a prescription's start, dispatched to its state machine (ReceiverBindingFunction, the
 * bound reference to `StateMachine.dispatch`). No source names its cases.
 */
interface PrescriptionStartEvent
