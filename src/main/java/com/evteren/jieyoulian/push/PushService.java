/*
 * Subclasses JCommonService without adding members, so JPush's common service runs unchanged.
 */
package com.evteren.jieyoulian.push;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
