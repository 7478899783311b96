/*
 * Holds the app's distribution channel as process-wide state. init reads the CHANNEL meta-data
 * entry of the application once. Every query, including the inline branching helpers, goes through
 * getChannel. Until init or setChannel runs, the channel reads as OFFICIAL, and setChannel can
 * overwrite the stored value at any time.
 */
package com.lib.core.config

import android.content.Context
import android.content.pm.PackageManager

/**
 * 渠道管理器
 * 全局访问渠道信息
 *
 * 使用方式：
 * 1. 调用 ChannelManager.init(context) 初始化
 * 2. 任意地方调用 ChannelManager.getChannel() 获取当前渠道
 * 3. 任意地方调用 ChannelManager.isGoogle() 判断是否为 Google 渠道
 */
object ChannelManager {

    /**
     * 渠道类型
     */
    enum class ChannelType(val value: String) {
        OFFICIAL("official"),
        GOOGLE("google");

        companion object {
            fun fromString(value: String?): ChannelType {
                // Matching ignores case, so "Google" gives GOOGLE; null or any unknown text gives
                // OFFICIAL.
                return when (value?.lowercase()) {
                    "official" -> OFFICIAL
                    "google" -> GOOGLE
                    else -> OFFICIAL // 默认官方渠道
                }
            }
        }
    }

    private var channelType: ChannelType? = null

    /**
     * 初始化渠道信息
     */
    fun init(context: Context) {
        // Only the first call reads meta-data; later calls keep the stored value, including one
        // set earlier by setChannel.
        if (channelType != null) return // 已初始化

        try {
            val appInfo = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            val channelFromMeta = appInfo.metaData?.getString("CHANNEL")
            channelType = ChannelType.fromString(channelFromMeta)
        } catch (e: Exception) {
            // 获取失败默认为官方渠道
            channelType = ChannelType.OFFICIAL
        }
    }

    /**
     * 获取当前渠道
     */
    fun getChannel(): ChannelType {
        // Before init this returns OFFICIAL without storing it, so a later init still reads the
        // meta-data.
        return channelType ?: ChannelType.OFFICIAL
    }

    /**
     * 获取当前渠道名称
     */
    fun getChannelName(): String {
        return getChannel().value
    }

    /**
     * 判断是否为 Google 渠道
     */
    fun isGoogle(): Boolean = getChannel() == ChannelType.GOOGLE

    /**
     * 判断是否为官方渠道
     */
    fun isOfficial(): Boolean = getChannel() == ChannelType.OFFICIAL

    /**
     * 根据渠道执行不同逻辑
     * @param onOfficial 官方渠道执行的代码块
     * @param onGoogle Google 渠道执行的代码块
     */
    inline fun <T> whenChannel(
        onOfficial: () -> T,
        onGoogle: () -> T
    ): T = when (getChannel()) {
        // The when covers both enum values with no else, so adding a channel type stops this
        // compiling until a branch is added.
        ChannelType.OFFICIAL -> onOfficial()
        ChannelType.GOOGLE -> onGoogle()
    }

    /**
     * 执行仅在 Google 渠道执行的代码
     */
    inline fun <T> onGoogle(block: () -> T): T? {
        return if (isGoogle()) block() else null
    }

    /**
     * 执行仅在官方渠道执行的代码
     */
    inline fun <T> onOfficial(block: () -> T): T? {
        return if (isOfficial()) block() else null
    }

    /**
     * 手动设置渠道
     */
    fun setChannel(channel: ChannelType) {
        channelType = channel
    }
}
