package com.lib.core.event

/**
 * 添加到路由成功的事件
 */
class ScanToRouteSuccess
