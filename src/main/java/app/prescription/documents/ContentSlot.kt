package app.prescription.documents

/**
 * Holds scope and content together. Both fields are fixed at construction.
 */
class ContentSlot(@JvmField val scope: DocumentsTab, @JvmField val content: k1.a_2)
