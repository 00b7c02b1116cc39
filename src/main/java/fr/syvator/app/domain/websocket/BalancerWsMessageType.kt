/*
 * Pairs each kind of balancer websocket message with the lowercase, hyphenated string held in
 * type. The enum does no parsing itself, so matching an incoming string to a constant has to
 * compare against type.
 */
package fr.syvator.app.domain.websocket

enum class BalancerWsMessageType(val type: String) {
  AUTH("auth"),

  AUTH_SYNC("auth-sync"),

  CERTIFICATION("certification"),

  ERROR("error"),

  PING("ping"),

  PONG("pong"),

  PUSH_DOUBLE_AUTH_AUTHORIZE("push-double-auth-authorize"),

  PUSH_DOUBLE_AUTH_AUTHORIZED("push-double-auth-authorized"),

  PUSH_DOUBLE_AUTH_CANCEL("push-double-auth-cancel"),

  PUSH_DOUBLE_AUTH_DENY("push-double-auth-deny"),

  PUSH_DOUBLE_AUTH_DENIED("push-double-auth-denied"),

  PUSH_DOUBLE_AUTH_REQUEST("push-double-auth-request"),

  PUSH_DOUBLE_AUTH_REQUEST_END("push-double-auth-request-end"),

  UPDATE_ACCOUNT("update-account"),
}
