/*
 * Login screen that hosts Flutter-based registration and forgot-password flows next to the native
 * password form. initView builds two FlutterRouterManager instances, each with its own route and
 * engine id. For each one whose engine is available it binds a MethodChannel on channelName with
 * this activity as the handler, so both engines reach onMethodCall. The sign-up and forgot links
 * push through these managers and rebuild one first if its engine is unavailable. onDestroy tears
 * down only the managers that were actually assigned.
 */
package com.lib.core.ui.login

import android.os.Build
import android.text.InputType
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.arouter.router.open
import com.lib.core.R
import com.lib.core.base.activity.iv.paddingStatus
import com.lib.core.base.activity.mvvm.MVVMActivity
import com.lib.core.config.Env
import com.lib.core.databinding.ActivityLoginBinding
import com.lib.widget.extensions.singleClick
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant
import org.jetbrains.anko.onCheckedChange

@RequiresApi(Build.VERSION_CODES.N)
@Route(path = "/login0x01/auth/login")
class LoginActivity : MVVMActivity<ActivityLoginBinding, LoginViewModel>(), MethodChannel.MethodCallHandler {
    
    /**
     * Every channel created here uses this name, so the Dart side must call on the same string for
     * its calls to arrive.
     */
    private val channelName = "com.mellevex.driver/native"
    private val registerRouter = "/registry_startup"
    private val forgotPasswordRouter = "/forgot_password"
    /**
     * Stays null when the matching engine is unavailable or getSafeEngine returns null, which is
     * why the handler is set with a safe call.
     */
    private var homeMethodChannel: MethodChannel? = null
    private var forgotPasswordMethodChannel: MethodChannel? = null
    /**
     * If the constructor throws in initView, this stays unassigned; a later click then throws
     * UninitializedPropertyAccessException, which the click handler's catch logs.
     */
    private lateinit var registerRouterManager: FlutterRouterManager
    private lateinit var forgotPasswordRouterManager: FlutterRouterManager

    override fun transAll(): Boolean {
        return true
    }
    
    private fun initQuickLogin() {
        // The quick-login block is always hidden here, whatever state the view model holds.
        mDataBinding.quickLoginContainer.visibility = View.GONE
    }

    private fun updateEnvDisplay() {
        // A null environment falls back to sit1; the when has no else branch, so adding a value to
        // Env makes this fail to compile until it is handled.
        val env = mViewModel.currentEnv.get() ?: Env.sit1
        val envName = when (env) {
            Env.Prod -> "Prod"
            Env.sit1 -> "SIT1"
            Env.Uat -> "UAT"
        }
        mDataBinding.envTextView.text = resources.getString(R.string.txt_environment, envName)
    }
    
    private fun launchFlutterActivityWithNewEngine(route: String) {
        val flutterEngine = FlutterEngine(this)
        // The initial route must be set before executeDartEntrypoint, because the Dart app reads
        // it at startup.
        flutterEngine.navigationChannel.setInitialRoute(route)
        flutterEngine.dartExecutor.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())
        GeneratedPluginRegistrant.registerWith(flutterEngine)
        
        // 创建新的 MethodChannel
        val methodChannel = MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            channelName
        )
        
        // 设置 MethodCallHandler，使用当前 activity 作为参数
        methodChannel.setMethodCallHandler { call, result ->
            if (call.method == "backToNative") {
                Log.i("jdoe", "did backToNative")
                flutterEngine.navigationChannel.popRoute()
                runOnUiThread { finish() }
                result.success(null)
            } else {
                result.notImplemented()
            }
        }
        val engineId = "flutter_engine_id_${System.currentTimeMillis()}"
        // The engine is cached under a timestamp-based id so FlutterActivity.withCachedEngine can
        // find it; nothing here removes it from the cache.
        FlutterEngineCache.getInstance().put(engineId, flutterEngine)
        
        val intent = FlutterActivity.withCachedEngine(engineId).build(this)
        this.startActivity(intent)
    }
    
    override fun initView() {
        (mDataBinding.root as? ViewGroup).paddingStatus(this)

        try {
            registerRouterManager = FlutterRouterManager(registerRouter, "home_engine", this@LoginActivity )
            forgotPasswordRouterManager = FlutterRouterManager(forgotPasswordRouter, "forgotPassword_engine", this@LoginActivity)
            
            // 设置注册页面消息处理
            if (registerRouterManager.isEngineAvailable()) {
                val engine = registerRouterManager.getSafeEngine()
                if (engine != null) {
                    // DartExecutor serves as the BinaryMessenger for the channel.
                    homeMethodChannel = MethodChannel(engine.dartExecutor, channelName)
                    homeMethodChannel?.setMethodCallHandler(this@LoginActivity)
                    Log.d("LoginActivity", "Home Flutter engine initialized successfully")
                } else {
                    Log.e("LoginActivity", "Failed to get safe home Flutter engine")
                }
            } else {
                Log.e("LoginActivity", "Failed to initialize home Flutter engine")
            }
            
            // 设置忘记密码页面消息处理
            if (forgotPasswordRouterManager.isEngineAvailable()) {
                val engine = forgotPasswordRouterManager.getSafeEngine()
                if (engine != null) {
                    forgotPasswordMethodChannel = MethodChannel(engine.dartExecutor, channelName)
                    forgotPasswordMethodChannel?.setMethodCallHandler(this@LoginActivity)
                    Log.d("LoginActivity", "Forgot password Flutter engine initialized successfully")
                } else {
                    Log.e("LoginActivity", "Failed to get safe forgot password Flutter engine")
                }
            } else {
                Log.e("LoginActivity", "Failed to initialize forgot password Flutter engine")
            }
        } catch (e: Exception) {
            // A single catch covers both setups, so an exception while setting up the register
            // engine also skips the forgot-password setup.
            Log.e("LoginActivity", "Error initializing Flutter engines: ${e.message}", e)
        }

        mDataBinding.cbEye.onCheckedChange { buttonView, isChecked ->
            mDataBinding.pwdET.inputType =
                if (isChecked) InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            // Changing inputType can move the caret, so it is put back at the end of the current
            // text.
            mDataBinding.pwdET.text?.let { mDataBinding.pwdET.setSelection(it.length) }
        }
        mDataBinding.signTV.singleClick {
            try {
                if (registerRouterManager.isEngineAvailable()) {
                    // When the engine is unavailable, the manager is rebuilt with the same route
                    // and engine id, then pushed; any exception is logged and the click does
                    // nothing else.
                    registerRouterManager.push()
                } else {
                    Log.w("LoginActivity", "Home engine not available, attempting to recreate")
                    registerRouterManager = FlutterRouterManager(registerRouter, "home_engine", this@LoginActivity)
                    registerRouterManager.push()
                }
            } catch (e: Exception) {
                Log.e("LoginActivity", "Failed to launch register page: ${e.message}", e)
            }
        }
        mDataBinding.forgotTV.singleClick {
            try {
                if (forgotPasswordRouterManager.isEngineAvailable()) {
                    // Same recovery as the sign-up link, using the forgot-password route and
                    // engine id.
                    forgotPasswordRouterManager.push()
                } else {
                    Log.w("LoginActivity", "Forgot password engine not available, attempting to recreate")
                    forgotPasswordRouterManager = FlutterRouterManager(forgotPasswordRouter, "forgotPassword_engine", this@LoginActivity)
                    forgotPasswordRouterManager.push()
                }
            } catch (e: Exception) {
                Log.e("LoginActivity", "Failed to launch forgot password page: ${e.message}", e)
            }
        }
        initQuickLogin()
    }
    
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        super.onBackPressed()
        // After the normal back handling, finishAffinity also finishes the activities below this
        // one in the task, so back leaves the whole flow instead of returning to an earlier
        // screen.
        this.finishAffinity()
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // The isInitialized checks keep destroy from running on a manager whose construction threw
        // in initView.
        if (::registerRouterManager.isInitialized) registerRouterManager.destroy()
        if (::forgotPasswordRouterManager.isInitialized) forgotPasswordRouterManager.destroy()
    }

    /**
     * backToNative from either cached engine reopens the login route through the router, and other
     * method names are reported as not implemented.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // This handler serves both cached-engine channels. Unlike the handler inside
        // launchFlutterActivityWithNewEngine, it does not finish the activity or pop the Flutter
        // route.
        when (call.method) {
            "backToNative" -> {
                runOnUiThread {
                    "/login0x01/auth/login".open()
                    Log.i("jdoe", "did onMethodCall backToNative")
                }
                // The success reply is sent right away, possibly before the posted runnable has
                // opened the route.
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }
}
