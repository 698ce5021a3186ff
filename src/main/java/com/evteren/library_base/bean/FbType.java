package com.evteren.library_base.bean;

/**
 * Report reasons. other covers anything not listed above it.
 */
public enum FbType {
    gamble,             // 涉嫌赌博
    fraud,              // 欺诈
    rumor,              // 谣言传播
    harass,             // 骚扰电话
    dataUntrue,         // 资料不实
    addressUntrue,      // 地址电话不实
    illegal,            // 违法犯罪
    sex,                // 涉黄广告
    force,              // 恶意收取强制费用
    other,              // 其他
}
