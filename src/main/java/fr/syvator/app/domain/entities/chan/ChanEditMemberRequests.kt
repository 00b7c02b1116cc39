package fr.syvator.app.domain.entities.chan

/**
 * The edit request as the member sheet's switch lambdas (UserRoleEditLambda, AssistantRoleEditLambda,
 * ChanMemberOptionsEditLambda) name its two flags: [canPost] is the member's moderator flag, [canManage]
 * its history access, in the request's order.
 */
fun ChanEditMemberRequest(canPost: Boolean, canManage: Boolean, options: ChanMemberOptions) =
    ChanEditMemberRequest(moderator = canPost, history = canManage, options = options)
