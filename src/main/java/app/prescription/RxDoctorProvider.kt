/*
 * Holds the two repositories that the doctor flows read team and user data from.
 */
package app.prescription

import app.repository.TeamFlowsBuilder
import app.repository.UserRepository

class RxDoctorProvider(val medAppRepository: TeamFlowsBuilder, val userRepository: UserRepository) {
}
