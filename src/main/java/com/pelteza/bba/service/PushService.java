package com.pelteza.bba.service;

import cn.jpush.android.service.JCommonService;

/**
 * 自定义推送service （写好后需要在androidMainfest文件添加）<Service>
 */
public class PushService extends JCommonService {

}
