package app.chan.form
