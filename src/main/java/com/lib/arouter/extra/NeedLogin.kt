package com.lib.arouter.extra

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 跳转需要登录
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class NeedLogin(val continueJump: Boolean = true)//true默认继续跳转
