/*
 * Holds a DocumentTab value and a ComposableLambda as two public fields.
 */
package app.prescription.documents

class ContentSlot(@JvmField val scope: prescription.DocumentTab, @JvmField val content: androidx.compose.runtime.internal.ComposableLambda)
