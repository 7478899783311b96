package com.lib.core.utils

import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ZipUtil {

    /**
     * Zips the file at srcPath (a folder with its whole tree) into zipPath, replacing that file.
     */
    fun zip(srcPath: String, zipPath: String) {
        val src = File(srcPath)
        ZipOutputStream(File(zipPath).outputStream().buffered()).use { out ->
            src.walkTopDown().filter { it.isFile }.forEach { file ->
                val name = if (file == src) src.name else "${src.name}/${file.relativeTo(src).invariantSeparatorsPath}"
                out.putNextEntry(ZipEntry(name))
                file.inputStream().use { it.copyTo(out) }
                out.closeEntry()
            }
        }
    }
}
