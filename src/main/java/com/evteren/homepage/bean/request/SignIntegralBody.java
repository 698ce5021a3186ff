/*
 * Wraps one ScoreTradeType value from library_base, set once by the constructor.
 */
package com.evteren.homepage.bean.request;

import com.evteren.library_base.bean.ScoreTradeType;

/**
 *签到所游戏积分请求
 */
public class SignIntegralBody {
        private ScoreTradeType tradeType;

    public SignIntegralBody(ScoreTradeType tradeType) {
        this.tradeType = tradeType;
    }
}
