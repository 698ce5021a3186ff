package com.evteren.library_base.bean;

/**
 * Reasons a score trade happens. PayRequest and OrderPayRequest also use this enum for payType.
 */
public enum ScoreTradeType {
    sign,                       // 签到
    firstLanding,               // 首次登录
    personal,                   // 个人
    inviterPersonal,            // 邀请人个人
    company,                    // 公司
    inviterCompany,             // 邀请人公司
    qualification,              // 资质
    inviterQualification,       // 邀请人资质
    firstSaveMoney,             // 首次存入
    everydayFirstUserIssue,     // 每日首次用户发布
    everydayFirstCompanyIssue,  // 每日首次公司发布
    everydayFirstGroupInfoIssue,// 每日首次群信息发布
    everydayFirstUserComment,   // 每日首次用户评论
    everydayFirstShare,         // 每日首次分享
    everydayFirstLookThirtySeconds,// 每日首次查看三十秒
    inviteFriendsAndSignUp,     // 邀请好友并注册成功
    closeTheDeal,               // 成交
    addFriend,                  // 加为好友
    addFriendReturnScore,       // 加好友强退积分
    addFriendRefuseReturnScore, // 加好友拒绝强退积分
    concernCompany,             // 关注公司
    call,                       // 打电话
    saveMoney,                  // 存款（身份变)
    getMoney,                   // 取款（身份变化）
    createRedpack,              // 创建红包

    /**
     * These three are payment methods, not score reasons. They are the values payType is meant to
     * carry.
     */
    wxpay,                      // 微信支付
    alipay,                     // 支付宝支付
    account,                    // 账户余额支付
}
