/*
 * Lists the selectable environments with their base URLs, and resolves a name or URL to one,
 * falling back to Prod on no match. The values array is kept so lookups don't copy it each time.
 */
package com.lib.core.config

/**
 * 环境配置枚举
 */
enum class Env(val value: String) {
    Prod("https://dmsapi.example"),
    Uat("https://pos-uat.example"),
    sit1("https://pos-sit1.example");

    val isProd: Boolean get() = this in listOf(Prod)

    companion object {
        val values: Array<Env> = Env.values()
        fun getByName(name: String): Env {
            return values.find { it.name == name } ?: Prod
        }
        fun getByValue(value: String): Env {
            return values.find { it.value == value } ?: Prod
        }
    }
}
