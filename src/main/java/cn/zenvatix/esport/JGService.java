/*
 * Push SDK service subclass that adds nothing to the behaviour it inherits from JCommonService.
 */
package cn.zenvatix.esport;

import cn.jpush.android.service.JCommonService;

public class JGService extends JCommonService {
}
