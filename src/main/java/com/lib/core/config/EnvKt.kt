/*
 * Holds the upgrade download addresses and String extensions that resolve an environment by name
 * or by base URL, giving Prod on no match.
 */
@file:JvmName("EnvKt")

package com.lib.core.config

// 下载升级的地址
val downloadUrl = "https://tracking.example/apk/download"
val downLoadDebug = "http://203.0.113.10:8081/apk/download"
val downLoadRelease = "https://tracking.example/apk/download"
val downLoadAuRelease = "https://tracking.example/au/apk/download"

val String.toEnvByName: Env get() = Env.getByName(this)
val String.toEnvByValue: Env get() = Env.getByValue(this)
