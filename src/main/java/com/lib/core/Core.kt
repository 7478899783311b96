package com.lib.core

/**
 * Built on first access; concurrent first reads share one instance.
 */
val core by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Core() }
