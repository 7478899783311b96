package com.lib.core.event

/**
 * 用户退出登录操作完成事件
 */
class UserExitDone
