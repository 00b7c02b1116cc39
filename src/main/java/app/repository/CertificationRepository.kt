/*
 * Holds a session cache as its only member and declares no methods.
 */
package app.repository

import app.datasource2.DataStoreSessionCache

class CertificationRepository(
    val certificationDataSource: DataStoreSessionCache,
) {}
