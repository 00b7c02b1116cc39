package fr.syvator.app.domain.websocket

import te.u_2

/**
 * This is the qualifier that EntitySlugsToInvalidFactory looks for before wrapping a type.
 */
@u_2
annotation class EntitySlugsToInvalid
