/*
 * Keeps the app's log files under the files directory. It writes per-day folders of numbered text
 * files, a route folder whose file name comes from CoreLog.currentRouteId, and dated crash
 * folders. Writers resolve a target file through makeFilePath or makeFilePathWithRun, then pass it
 * to wroteToTile, which puts a device-info header into new or empty files before appending the
 * line. Readers flatten a file with readFormSdcard and wrap it with toHtml. Size reporting and
 * removeLogCache walk the same root from getDataPath, so they cover every folder written there.
 * The shared inputs are CoreLog's context, size limit and route id, read again on each call.
 */
package com.lib.core.utils.log

import android.annotation.SuppressLint
import android.os.Build
import android.os.Environment
import android.util.Log
import com.lib.cache.handle.domainCache
import com.lib.core.config.ChannelManager
import com.lib.core.config.toEnvByValue
import com.lib.core.cache.getLocalToken
import com.lib.core.core
import com.lib.core.extensions.isNotNull
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.io.RandomAccessFile
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 日志文件工具类
 */
class LogFileUtils {
    companion object {

        /**
         * Time units in milliseconds, each built from the one before; for example, WEEK = 7 ×
         * 86,400,000 = 604,800,000 ms.
         */
        private val SECOND = 1000L               //一秒
        private val MINUTE = 60 * SECOND        //1分
        private val HOUR = 60 * MINUTE            //1小时
        private val DAY = 24 * HOUR               //1天
        private val WEEK = 7 * DAY               //1周
        /**
         * One megabyte is 1,048,576 bytes. formatFileSize uses it as the KB/MB boundary, and
         * makeFilePath multiplies it by CoreLog.logcatFileSize to get the roll-over limit.
         */
        private val MB_SIZE = 1024 * 1024L
        private val MB_100_SIZE = 100 * MB_SIZE

        /**
         * 检查SD卡是否已经装载好
         */
        fun checkSDCard(): Boolean {
            // Only the exact MEDIA_MOUNTED state counts, so a read-only mount returns false.
            return Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
        }

        /**
         * 文件copy
         */
        fun copyFile(
            oldPath: String,
            newPath: String,
            next: (msg: String) -> Unit = { }
        ) {
            // Copies in 1444-byte chunks and reports the outcome through next, which gets a
            // completion text or the exception message.
            try {
                val oldFile = File(oldPath)
                if (oldFile.exists()) { //文件存在时
                    val inPutStream: InputStream = FileInputStream(oldPath) //读入原文件
                    val outPutStream = FileOutputStream(newPath)
                    val buffer = ByteArray(1444)
                    var byteSum = 0
                    var byteRead = 0
                    // read returns the number of bytes filled, or -1 at end of stream. Writing
                    // only byteRead bytes keeps a short final chunk from carrying stale buffer
                    // bytes.
                    while (inPutStream.read(buffer).also { byteRead = it } != -1) {
                        byteSum += byteRead
                        println(byteSum)
                        outPutStream.write(buffer, 0, byteRead)
                    }
                    inPutStream.close()
                }
                // This is reached when the source is missing too, because the exists check only
                // skips the copy.
                next("Save completed")
            } catch (e: Exception) {
                e.printStackTrace()
                // An exception without a message gives the text "null", since toString is called
                // on a null String.
                next(e.message.toString())
            }
        }

        /**
         * 删除文件夹
         */
        fun deleteDirectory(sPaths: String): Boolean {
            // Deletes depth-first: files through deleteFile, subfolders through this method again,
            // then the folder itself. It stops at the first failure.
            var flag = false
            //如果sPath不以文件分隔符结尾，自动添加文件分隔符
            var sPath = sPaths
            if (!sPath.endsWith(File.separator)) {
                sPath += File.separator
            }
            val dirFile = File(sPath)
            //如果dir对应的文件不存在，或者不是一个目录，则退出
            if (!dirFile.exists() || !dirFile.isDirectory) {
                return false
            }
            // Set before the loop so that an empty folder skips straight to its own deletion.
            flag = true
            val files = dirFile.listFiles()
            //删除文件夹下的所有文件(包括子目录)
            for (i in files!!.indices) {
                //删除子文件
                if (files[i].isFile) {
                    flag = deleteFile(files[i].absolutePath)
                    if (!flag) {
                        break
                    }
                } else {//删除子目录
                    // A failed child ends the loop and leaves the remaining entries on disk.
                    flag = deleteDirectory(files[i].absolutePath)
                    if (!flag) {
                        break
                    }
                }
            }
            if (!flag) {
                return false
            }
            //删除当前目录
            return if (dirFile.delete()) {
                true
            } else {
                false
            }
        }

        /**
         * Returns true whenever the path was an existing regular file and delete was called. It
         * returns false for folders and missing paths.
         */
        fun deleteFile(sPath: String): Boolean {
            var flag = false
            val file = File(sPath)
            Log.i("devlog", "file.isFile:" + file.isFile + ",file.exists():" + file.exists())
            // 路径为文件且存在则进行删除
            if (file.isFile && file.exists()) {
                file.delete()
                flag = true
            }
            return flag
        }

        fun formatFileSize(size: Long): String {
            val df: NumberFormat = DecimalFormat("#.00")
            val fileSizeString: String
            // Picks a unit by threshold and formats with two decimals. For example, 1536 gives
            // 1536 / 1024.0 = 1.5, shown as "1.50KB", and 5 gives "5.00B".
            return if (size == 0L) {
                "0B"
            } else {
                if (size < 1024) {
                    fileSizeString = df.format(size.toDouble()) + "B"
                } else if (size < MB_SIZE) {
                    fileSizeString = df.format(size / 1024.toDouble()) + "KB"
                } else if (size < MB_SIZE * 1024) {
                    fileSizeString = df.format(size / (1024 * 1024).toDouble()) + "MB"
                } else {
                    fileSizeString = df.format(size / (1024 * 1024 * 1024).toDouble()) + "GB"
                }
                fileSizeString
            }
        }

        fun getCrashPath(fileName: String): File {
            // The crash folder sits beside the day folders under getDataPath, so size reporting
            // and removeLogCache include it.
            var path = "${getDataPath()}/${stampToDate(System.currentTimeMillis())}_Crash"
            val fileFormat = File(path)
            if (!fileFormat.exists()) {
                fileFormat.mkdirs()
            }
            val logFile = File("$path/$fileName")
            if (!logFile.exists()) {
                try {
                    logFile.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return logFile
        }

        //获取存储路径
        @SuppressLint("SdCardPath")
        fun getDataPath() = "${CoreLog.ctx.filesDir.path}/${getFileName()}"

        /**
         * 取得文件大小，文件不存在时创建该文件
         */
        fun getFileSize(file: File): Long {
            // A missing file is created and reported as 0. Otherwise available() on a freshly
            // opened stream serves as the byte count.
            var size: Long = 0
            try {
                val fi = file
                if (fi.exists()) {
                    val fis = FileInputStream(fi)
                    size = fis.use { it.available().toLong() }
                } else {
                    file.createNewFile()
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return size
        }

        /**
         * Returns only the direct children of base, unsorted. The list is empty when base is
         * missing or has no entries.
         */
        fun getFilesByBase(base: String): List<File> {
            val files = ArrayList<File>()
            val fileFormat = File(base)
            if (fileFormat.exists()) {
                val listFiles = fileFormat.listFiles()
                if (listFiles?.isNotEmpty() == true) {
                    files.addAll(listFiles.toMutableList())
                }
            }
            return files
        }

        /**
         * 递归获取文件夹大小
         */
        fun getFolderSize(file: File): Long {
            var size: Long = 0
            try {
                // A null listing (a plain file or an unreadable folder) counts as 0. Subfolders
                // are summed recursively.
                val fileList = file.listFiles() ?: return 0
                for (fi in fileList) {
                    size = if (fi.isDirectory) {
                        size + getFolderSize(fi)
                    } else {
                        size + fi.length()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return size
        }

        /**
         * 返回最后一条文件内容
         */
        fun getLastLogFileData(): String {
            // Takes the most recently written file in the data folder's folders. No file gives an
            // empty string.
            val logName = File(getDataPath()).listFiles()?.flatMap { it.listFiles()?.toList().orEmpty() }?.maxByOrNull { it.lastModified() }?.path
            // The candidates are the files inside the root's subfolders, including the route and
            // crash folders. The newest one is read and wrapped in HTML.
            return if (logName != null && logName.isNotEmpty()) {
                val file = readFormSdcard(logName)
                toHtml(file)
            } else {
                ""
            }
        }

        /**
         * 获取日志内容
         */
        fun getLogDetail(path: String): String {
            // A missing path yields an HTML shell with an empty body.
            return toHtml(readFormSdcard(path))
        }

        /**
         * 获取日志文件夹大小格式化
         */
        fun getLogFolderFormatSize() = formatFileSize(getLogFolderSize())

        /**
         * 获取日志文件夹大小
         */
        fun getLogFolderSize(): Long {
            // Counts every folder under the log root: day, route and crash folders alike.
            return getFolderSize(File(getDataPath()))
        }

        /**
         * 将文件内容组装成String
         */
        fun readFormSdcard(path: String): String {
            // readLine strips line terminators, so all lines are joined with no separator, and a
            // missing file gives "".
            val file = File(path)
            if (!file.exists()) return ""
            return try {
                val inputStream = FileInputStream(path)
                val reader = BufferedReader(InputStreamReader(inputStream))
                var builder = StringBuilder("")
                var line = ""
                while (true) {
                    val readLine = reader.readLine() ?: break
                    // 空行时沿用上一条非空内容
                    if (readLine.isNotEmpty()) {
                        line = readLine
                    }
                    builder.append(line)
                }
                reader.close()
                builder.toString()
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        /**
         * 清除日志文件
         */
        fun removeLogCache(): Boolean {
            // Deletes the whole log root, including the route and crash folders. It returns false
            // at the first entry that cannot be removed.
            return deleteDirectory(getDataPath())
        }

        /**
         * 保存文件
         */
        fun saveToFile(path: String, content: String) {
            // Overwrites the file instead of appending, creating parent folders first when the
            // file is new.
            val file = File(path)
            var writer: BufferedWriter? = null
            try {
                if (!file.exists()) {
                    file.parentFile.mkdirs()
                    file.createNewFile()
                }
                writer = BufferedWriter(OutputStreamWriter(FileOutputStream(file, false)))
                // The line break goes in before the content, so the saved file always starts with
                // an empty line.
                writer.newLine()//换行
                writer.write(content)
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    writer?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Time stamp conversion
         * @param s time stamp in milliseconds
         * @param type date pattern
         * @return formatted time
         */
        internal fun stampToDate(s: Long, type: String): String {
            var res: String
            // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
            // It uses the device's default locale and time zone.
            val simpleDateFormat = SimpleDateFormat(type)
            val date = Date(s)
            res = simpleDateFormat.format(date)
            return res
        }

        /**
         * build html
         */
        fun toHtml(str: String): String {
            // Concatenates the markup around str without escaping, so any tag-like text in a log
            // passes through as markup.
            return "<html>" + "<head>" +
                    "<body>" +
                    str +
                    "</body>" +
                    "</head>" +
                    "</html>"
        }

        /**
         * write log to file
         */
        internal fun writeTxtToFile(str: String) {
            // makeFilePath has already created the file, so the header for a new day's file is
            // written through the empty-file branch in wroteToTile.
            val file = makeFilePath()
            wroteToTile(file, str)
        }

        internal fun writeTxtToRouteFile(str: String) {
            val file = makeFilePathWithRun()
            // Writes nothing while no route id is set.
            if (file.isNotNull()) {
                wroteToTile(file!!, str)
            }
        }

        internal fun wroteToTile(file: File, str: String) {
            var log = str
            // Every entry ends in CRLF, matching the header lines.
            log += "\r\n"
            Log.i("devlog", "did wroteToTile,file.exists():${file.exists()}")
            try {
                // The header goes in only when the file is new or has zero length. Once entries
                // exist, it is never written again.
                if (!file.exists()) {
                    file.parentFile.mkdirs()
                    file.createNewFile()
                    Log.i("devlog", "did logFile Create")
                    // 文件首次创建，写入设备信息
                    writeDeviceInfoToFile(file)
                } else if (isFileEmpty(file)) {
                    Log.i("devlog", "file exists but empty, writing device info")
                    writeDeviceInfoToFile(file)
                }

                // The "rwd" mode makes each write reach storage synchronously. Seeking to the
                // current length turns the write into an append.
                val raf = RandomAccessFile(file, "rwd")
                raf.seek(file.length())
                raf.write(log.toByteArray())
                raf.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        //获取日志文件夹名称
        private fun getFileName() = "${CoreLog.ctx.packageName}/chLog"

        /**
         * Determine if the file is empty
         * @param logFile File
         * @return true if file is empty or exception, false if file has content
         */
        private fun isFileEmpty(logFile: File): Boolean {
            var isEmpty = true
            try {
                val fi = logFile
                // File.length() also returns 0 for a missing file, so a missing file counts as
                // empty.
                isEmpty = fi.length() == 0L
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return isEmpty
        }

        //新建存储地址
        private fun makeFilePath(): File {
            // A day folder holds numbered files. With n entries, the target is n.txt, and it moves
            // to (n+1).txt once n.txt reaches the size limit. For example, with 1.txt and 2.txt
            // present, a limit of 2 and 2.txt at 3 MB, the target becomes 3.txt.
            val formatPath = "${getDataPath()}/${stampToDate(System.currentTimeMillis())}"
            var logFile: File?

            val fileFormat = File(formatPath)
            if (!fileFormat.exists()) {
                fileFormat.mkdirs()
            }

            // The number comes from the entry count, so any other entry in the day folder shifts
            // the chosen name.
            val listFiles = File(formatPath).listFiles()
            var fileName = "1.txt"
            listFiles?.size?.apply {
                if (this > 0) {
                    fileName = "$this.txt"
                    val newFile = File("$formatPath/$fileName")
                    // A missing n.txt is created and kept as the target, and the size check is
                    // skipped.
                    if (!newFile.exists()) {
                        if (newFile.createNewFile()) {
                            return@apply
                        } else {
                            return@apply
                        }
                    }
                    val size = getFileSize(newFile)
                    if (size >= CoreLog.logcatFileSize * MB_SIZE) {
                        fileName = "${this + 1}.txt"
                    }
                }
            }

            logFile = File("$formatPath/$fileName")

            //如果文件不存在，则创建新的
            if (!logFile.exists()) {
                try {
                    logFile.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return logFile
        }

        private fun makeFilePathWithRun(): File? {
            val formatPath = "${getDataPath()}/route"
            var logFile: File?
            val fileFormat = File(formatPath)
            if (!fileFormat.exists()) {
                fileFormat.mkdirs()
            }
            // The route folder is created before this check, so it exists even when null is
            // returned for a null or empty id.
            if (CoreLog.currentRouteId?.isNotEmpty() != true) {
                return null
            }
            var fileName = "${CoreLog.currentRouteId}_android.txt"

            logFile = File("$formatPath/$fileName")

            //如果文件不存在，则创建新的
            if (!logFile.exists()) {
                try {
                    logFile.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return logFile
        }

        private fun stampToDate(s: Long): String {
            // The yyyy-MM-dd pattern gives one log folder per calendar day.
            return stampToDate(s, "yyyy-MM-dd")
        }

        /**
         * 往文件中写入设备信息头部
         */
        private fun writeDeviceInfoToFile(logFile: File) {
            try {
                val deviceInfo = StringBuilder()
                deviceInfo.append("App ENV :${domainCache.orEmpty().toEnvByValue.name}\r\n")
                deviceInfo.append("App Build Type :false\r\n")
                deviceInfo.append("Android版本号 :${Build.VERSION.RELEASE}\r\n")
                // The token is masked before it is stored, so the header holds at most its first
                // and last four characters.
                deviceInfo.append("User :${maskToken(getLocalToken())}\r\n")
                deviceInfo.append("手机型号 :${Build.MODEL}\r\n")
                deviceInfo.append("CUP架构 :${Build.CPU_ABI}\r\n")
                deviceInfo.append("App Version Name :${core.versionName}\r\n")
                deviceInfo.append("App Version Code :${core.versionCode}\r\n")
                deviceInfo.append("Channel :${ChannelManager.getChannelName()}\r\n")
                deviceInfo.append("----------------------------------------\r\n")
                // A new RandomAccessFile starts at position 0. This is safe here because callers
                // invoke it only on new or empty files.
                val raf = RandomAccessFile(logFile, "rwd")
                raf.write(deviceInfo.toString().toByteArray())
                raf.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * 只保留token首尾少量字符，避免完整token写入日志文件
         */
        private fun maskToken(token: String?): String {
            if (token.isNullOrEmpty()) return ""
            // Tokens longer than 8 characters keep their ends; for example, "abcdefghij" becomes
            // "abcd****ghij". Shorter tokens become "****".
            return if (token.length > 8) token.take(4) + "****" + token.takeLast(4) else "****"
        }
    }
}
