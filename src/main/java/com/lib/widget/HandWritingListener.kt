package com.lib.widget

/**
 * 手写输入监听
 */
interface HandWritingListener {

    /**
     * 开始触摸手写
     */
    fun startTouch()
}
