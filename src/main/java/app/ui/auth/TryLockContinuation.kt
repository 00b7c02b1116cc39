package app.ui.auth
