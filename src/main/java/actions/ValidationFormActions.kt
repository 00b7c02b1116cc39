package actions

import app.chat.ChatFormFunctionRef

/**
 * The chemo validation form's submission under the name its groups take it by: invoked with the
 * chosen validation ("continue", "ignore", "stop"), it sends it for the screen's action.
 */
typealias ValidationFormActions = ChatFormFunctionRef
