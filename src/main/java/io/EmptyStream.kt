package io

/** The state of a view model that holds nothing before its first real state. */
object EmptyStream
