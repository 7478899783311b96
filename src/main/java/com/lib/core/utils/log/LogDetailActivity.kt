/*
 * Shows one log file as HTML in a WebView and lets the user copy that file into a folder they
 * pick. The "path" extra names the log file and "pathName" sets the toolbar title. The save menu
 * item opens the system folder picker. Its result is turned into a file path, which the user
 * confirms in a dialog. The dialog's listener then copies the file.
 */
package com.lib.core.utils.log

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebSettings
import android.webkit.WebView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lib.core.R
import com.lib.core.utils.file.FileUtils
import com.lib.core.utils.toast.toast
import com.lib.widget.extensions.ktxRunOnIO
import com.lib.widget.extensions.ktxRunOnUi
import androidx.appcompat.app.AppCompatActivity
import java.io.File

class LogDetailActivity : AppCompatActivity() {


    @Suppress("OverridingDeprecatedMember", "Deprecation")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        runOnUiThread {
            if (resultCode == RESULT_OK) {
                if (requestCode == LOG_DIR_REQUEST_CODE) {
                    data?.data?.let {
                        val path = FileUtils.getInstance().getFilePathByUri(this, it)
                        // Only a non-empty resolved path leads to the dialog; otherwise the picked
                        // folder is dropped without any message.
                        if (path.isNotEmpty()) {
                            MaterialAlertDialogBuilder(this).apply {
                                setTitle("Prompt")
                                setMessage("Your log files will be stored in the following directory:\n${path}")
                                // The dialog is not cancelable, so the user must choose Cancel or
                                // Confirm; nothing is copied until Confirm.
                                setCancelable(false)
                                setNegativeButton("Cancel", null)
                                setPositiveButton("Confirm", LogDialogClickListener(this@LogDetailActivity, path))
                            }.show()
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val LOG_DIR_REQUEST_CODE = 92
        // Copies the log file given by the "path" extra into the chosen directory
        private val LogDialogClickListener=fun(activity:LogDetailActivity, realPath:String): DialogInterface.OnClickListener {
            return DialogInterface.OnClickListener { _, _ ->
                try {
                    val filePath = activity.intent.getStringExtra("path") ?: ""
                    val file = File(filePath)
                    // If the source file is missing, nothing is copied and no message is shown.
                    if (file.exists()) {
                        LogFileUtils.copyFile(
                            filePath,
                            "${realPath}/${file.name}",
                            { errorMessage -> errorMessage.toast() }
                        )
                    }
                } catch (e: Exception) {
                    // Thrown exceptions are printed and their message, if any, is toasted, like
                    // errors the copy reports through its callback.
                    e.printStackTrace()
                    e.message?.let { it.toast() }
                }
            }
        }
    }

    @Suppress("Deprecation")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_log_detail)
        val actionBar = supportActionBar
        actionBar?.apply {
            intent.getStringExtra("pathName")?.let {
                title = it
            }
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
        val webView = findViewById<WebView>(R.id.web)
        webView.settings?.apply {
            // Caching is off, so each open renders the content freshly.
            cacheMode = WebSettings.LOAD_NO_CACHE
            builtInZoomControls = false
            allowFileAccess = true
            allowContentAccess = true
        }
        // Without a "path" extra the WebView stays blank.
        intent.getStringExtra("path")?.let {
            // The log is read off the main thread, and the WebView is only touched back on the UI
            // thread.
            ktxRunOnIO {
                val content = LogFileUtils.getLogDetail(it)
                ktxRunOnUi {
                    webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.save_log_menu, menu)
        return true
    }

    @Suppress("Deprecation")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        } else if (item.itemId == R.id.setting_menu) {
            // Let the user pick a directory to save the log into
            intent.getStringExtra("path")?.let {
                // Without a "path" extra no picker opens, yet the click is still consumed.
                startActivityForResult(
                    Intent(Intent.ACTION_OPEN_DOCUMENT_TREE),
                    LOG_DIR_REQUEST_CODE
                )
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
