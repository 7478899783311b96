package com.lib.core.event

/**
 * 开启路由操作完成事件
 */
class StartRouteDone
