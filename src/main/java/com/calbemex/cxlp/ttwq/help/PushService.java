/*
 * Subclasses JPush's JCommonService and adds no behaviour.
 */
package com.calbemex.cxlp.ttwq.help;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
