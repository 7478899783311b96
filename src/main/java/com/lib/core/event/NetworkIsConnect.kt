package com.lib.core.event

/**
 * 当前网络情况
 * @param isConnect 是否连接
 */
class NetworkIsConnect(val isConnect:Boolean) {
}
