/*
 * Holds an optional file or URL and an isAdd flag, defaulting to null and false.
 */
package com.lib.core.net.deliveries.entity

import java.io.File

class ImageSelect(val file: File? = null, val isAdd: Boolean = false, val url: String? = null) {

}
