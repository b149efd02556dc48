package com.garrarel.lottery.bean.system;

/**
 * app配置
 */
public class BN_AppConfiguration {
}
