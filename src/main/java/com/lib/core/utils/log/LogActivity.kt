/*
 * Lists log folders or, one level down, the log files inside a chosen folder, with each row
 * showing the name and formatted size. The same activity serves both levels: the "isLogList" extra
 * read in onCreate picks the level. Tapping a row starts this activity again for a folder, or a
 * detail screen for a file, passing the flipped flag and the tapped path. notifyData rebuilds the
 * list from disk and shows a single placeholder row when there is nothing to list. It runs again
 * after a deletion or after a tap on a vanished path.
 */
package com.lib.core.utils.log

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lib.core.R
import com.lib.core.utils.toast.toast
import java.io.File
import zenvirel.ZenviRel

/**
 * 日志管理界面
 */
@Route(path = "/core0x01/page/log")
class LogActivity : AppCompatActivity() {

    private val rv by lazy { findViewById<RecyclerView>(R.id.rv) }

    /**
     * Set from the intent before the first notifyData call; when true the rows are files, so sizes
     * use getFileSize and a tap opens the detail screen.
     */
    private var isLogChildrenList: Boolean = false

    /**
     * Created lazily on the first notifyData call, which happens after setContentView, so the rv
     * lookup inside attachTo finds the view.
     */
    private val adapter: ZenviRel by lazy {
        ZenviRel.create()
            .register(String::class.java, R.layout.item_log_path) { t, injector ->
                //显示文件或者文件夹大小
                val file = File(t)
                val fileName = file.name
                injector.text(
                    R.id.fileNameTitle,
                    "$fileName(${
                        LogFileUtils.formatFileSize(
                            if (isLogChildrenList) {
                                LogFileUtils.getFileSize(file)
                            } else {
                                LogFileUtils.getFolderSize(file)
                            }
                        )
                    })"
                )
                    .clicked(R.id.fileNameTitle) {
                        //跳转到下一级查看日志信息
                        if (t != EMPTY_MSG) {
                            // A path deleted since the list was built shows a toast and reloads
                            // the list instead of opening an empty screen.
                            if (File(t).exists()) {
                                // At the top level the folder reopens LogActivity with isLogList
                                // set to true; at the folder level the file goes to
                                // LogDetailActivity with the flag false.
                                startActivity(
                                    Intent(
                                        this,
                                        if (isLogChildrenList) LogDetailActivity::class.java else LogActivity::class.java
                                    )
                                        .putExtra("isLogList", !isLogChildrenList)
                                        .putExtra("path", t)
                                        .putExtra("pathName", fileName.orEmpty())
                                )
                            } else {
                                "日志文件不存在".toast()
                                notifyData()
                            }
                        }
                    }
            }.attachTo(rv.apply {
                layoutManager = LinearLayoutManager(this@LogActivity)
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_log)
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
        // A missing extra defaults to false, so a launch with no extras shows the top-level
        // folders.
        isLogChildrenList = intent.getBooleanExtra("isLogList", false)
        notifyData()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.clear_log_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        if (item.itemId == R.id.setting_menu) {
            //清理当前文件夹日志文件夹
            val path = intent.getStringExtra("path") ?: LogFileUtils.getDataPath()
            MaterialAlertDialogBuilder(this)
                .setTitle("Are you sure to delete all log files under this folder?")
                .setCancelable(false)
                .setNegativeButton("Cancel", null)
                .setPositiveButton("Confirm") { _, _ ->
                    LogFileUtils.deleteDirectory(path)
                    // Reload so the removed entries disappear and the placeholder row shows.
                    notifyData()
                }
                .show()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun notifyData() {
        adapter.updateData(mutableListOf<String>())
        //如果是进到具体某个文件夹 获取该文件夹下的日志文件否则获取主文件下的文件夹
        val file = File(
            if (isLogChildrenList) {
                intent.getStringExtra("path") ?: ""
            } else {
                LogFileUtils.getDataPath()
            }
        )
        if (file.exists()) {
            val listFile = file.listFiles()
            // listFiles returns null when the path is not a readable directory, so that case and
            // an empty folder both end up as the placeholder row.
            if (listFile.isNullOrEmpty()) {
                adapter.updateData(mutableListOf(EMPTY_MSG))
            } else {
                adapter.updateData(listFile.map { it.path }.toMutableList())
            }
        } else {
            adapter.updateData(mutableListOf(EMPTY_MSG))
        }
    }

    companion object {

        /**
         * Shown as the sole row when nothing can be listed; the click handler ignores a row whose
         * text equals this string.
         */
        private const val EMPTY_MSG = "There are currently no operation logs available"

    }

}
