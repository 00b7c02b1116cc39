package io.github.brarotro.kotoseform

/**
 * An event recorded within a [Transaction].
 */
sealed class TransactionEvent
