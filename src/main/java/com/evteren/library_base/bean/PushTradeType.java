package com.evteren.library_base.bean;

/**
 * Push kinds are grouped by module prefix: group, order, redpack, wallet, score, review results
 * and service. moduleId holds the id named in each note. Kinds noted 暂无 or 暂无需求 have no target
 * screen.
 */
public enum PushTradeType {
    groupComment,   // 社圈圈：（被）评论时    跳圈子评论详情（moduleId:frienDynamicId）
    groupClick,     // 社圈圈：（被）点赞时    跳圈子评论详情（moduleId:frienDynamicId）
    checkGroupDisable,  // 社圈圈：审核成功，群被封    跳个人社群（moduleId:groupId）
    orderUnpaidPayment, // 工单：甲方工单服务费待付款    跳工单消息列表
    orderProceedPayment,    // 工单：甲方工单服务费不托管或非积分付款   跳工单消息列表
    orderRefund,    // 工单：甲方工单服务费退款成功  跳工单消息列表
    orderRefundAccount, // 工单：甲方交易保证金或项目公金账号退款    跳工单消息列表
    orderGuaranteeAffirm,   // 工单：甲方交易保证金确认   跳工单消息列表
    orderProjectFundsAffirm,    // 工单：甲方服务费确认  跳工单消息列表
    orderComment,   //工单：乙方被甲方评价    跳工单消息列表
    receiveRedpack, // 红包：有人收到红包(moduleId:redpackId)  跳对应的红包信息
    returnRedpack,  //  红包：有人退回你的红包(moduleId:redpackId) 跳对应的红包信息
    saveMoney,      // 钱包：存款  暂无需求
    getMoney,       // 钱包：取款  暂无需求
    orderAdminRefund,   // 工单：平台退款  跳至工单市场的工单界面
    submitTheReport,    // 红包：提交新的举报（无）    跳我的举报（myReportList）
    saveScore,      // 积分：存入   跳交易详情（moduleId:消息ID）
    getScore,       // 积分：取出   跳交易详情（moduleId:消息ID）
    companyFrok,    // 群：退出    暂无需求
    checkGroupSuccess,  // 社圈圈：审核通过 跳自己的群,moduleId为群编号（groupId: ）
    checkGroupError,    // 社圈圈：审核被拒绝  暂无
    addGroupSuccess,    // 社圈圈：（别人）付款时，必须拿到授权(groupId为群编号)）  跳自己的群，moduleId为群编号（groupId: ）
    addGroupCheck,      // 社圈圈：（别人）进群申请验证(groupId为群编号) 跳自己的群，moduleId为群编号（groupId: ）
    addGroupReject,     // 社圈圈：接收人加群，被拒绝   跳自己的群，moduleId为群编号（groupId: ）
    checkPersonalSuccess,   // 个人信息：审核通过  跳我的个人信息认证（myPersonalCheck）
    checkPersonalError,     //  个人信息：审核被拒绝   跳我的个人信息认证（myInfo）
    checkTradenvqSuccess,   // 工种资质：审核通过    跳我的工种认证（isSuccess）
    checkTradenvqError,     // 工种资质：审核被拒 选择一项工种进行认证
    checkCompanySuccess,    // 公司信息：审核通过   跳企业认证
    checkCompanyError,      // 公司信息：审核拒绝  跳企业认证
    userIsVip,              // 用户：VIP到期 点击去续费（是vip界面】
    feedback,               // 社圈圈:举报被受理或者不受理（moduleId是frienDynamicId或groupId）正确的操作是跳社圈圈详情界面
    mechanicalvehicleCheckSuccess,//服务中心的工程机械或车辆：审核通过(moduleId是vehicleId) 打开发布界面
    mechanicalvehicleCheckError, //服务中心的工程机械或车辆：审核拒绝(moduleId是vehicleId)打开发布界面
    mechanicalvehicleNotShow,//服务中心的工程机械或车辆：停用(moduleId是vehicleId)打开发布界面
    carCheckSuccess,// 货运信息：审核通过(moduleId是vehicleId)打开发布货源界面
    carCheckError,  // 货运信息：审核拒绝(moduleId是vehicleId)打开发布货源界面
    carNotShow,   // 货运信息：停用(moduleId是vehicleId)打开发布货源界面
    /**
     * firm and team have no notes. They follow the same CheckSuccess, CheckError and NotShow
     * triple as mechanicalvehicle and car.
     */
    firmCheckSuccess,
    firmCheckError,
    firmNotShow,
    teamCheckSuccess,
    teamCheckError,
    teamNotShow,
    /**
     * All three service kinds open the service schedule.
     */
    serviceCheckSuccess,//  跳服务日程
    serviceCheckError,// 跳服务日程    跳服务日程
    serviceSoldOut,//服务被抢完了  跳服务日程
    goodsReturnIntegral,//积分回馈
}
