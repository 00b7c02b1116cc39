package fr.syvator.app.ui

import app.ui2.DebugActivityBase

/**
 * The debug screen that the activity component injects (router and app UI state, through
 * DebugActivityBase). Nothing in the sources describes its content.
 */
class DebugActivity : DebugActivityBase()
