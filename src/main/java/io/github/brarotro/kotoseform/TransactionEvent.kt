package io.github.brarotro.kotoseform

/**
 * An event recorded within a [Transaction].
 */
internal sealed class TransactionEvent
