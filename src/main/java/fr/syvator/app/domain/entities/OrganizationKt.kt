/*
 * Wraps an organization in a WrappedOrg with two empty lists and true.
 */
@file:JvmName("OrganizationKt")

package fr.syvator.app.domain.entities

fun Organization.wrapped(): WrappedOrg = WrappedOrg(this, emptyList(), emptyList(), true)
