/*
 * Carries one file path string, fixed at construction and read-only.
 */
package com.lib.core.event

class SignNameBack(val filePath: String) {
}
