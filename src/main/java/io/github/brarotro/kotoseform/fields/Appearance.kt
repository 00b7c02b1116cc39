package io.github.brarotro.kotoseform.fields

/**
 * Base interface for field appearance
 */
interface Appearance
