package fr.syvator.app.domain.entities.exchange
