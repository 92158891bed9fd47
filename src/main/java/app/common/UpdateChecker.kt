/*
 * Asks the server whether a newer version exists and, if so, shows an update dialog; when no
 * dialog is needed, or the user cancels it, the next callback runs instead. checkUpdate sends the
 * installed version code, and the returned VersionBean decides between showUpdateDialog and next.
 * Confirming the dialog does one of three things: it opens an app market when there is no download
 * URL, it asks for the install-unknown-apps permission, or it starts UpdateService with the URL.
 * The host activity must forward its onActivityResult here, because the permission screen answers
 * there. The context must be a FragmentActivity.
 */
package app.common

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Html
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.rx.delayAndDeliver
import app.rx.handleResult
import app.widget.ToastHelper
import com.blankj.utilcode.util.AppUtils
import com.lorrenia.tes.app.App
import com.lorrenia.tes.model.bean.VersionBean
import com.lorrenia.tes.service.UpdateService
import com.lorrenia.tes.ui.main.UpdateDialogFragment

class UpdateChecker(private val context: Context, private val next: Runnable) {

    /**
     * When true, checkUpdate skips the request and shows a dialog filled by VersionBean.Test().
     */
    private val testMode = false
    private var updateDialog: DialogFragment? = null
    /**
     * Set from the bean on confirm and read later by startDownload, possibly after the permission
     * screen has returned.
     */
    private var downloadName: String? = null
    private var updateButton: TextView? = null  // 保存更新按钮的引用

    private fun openAppMarket(context: Context) {
        val packageName = context.packageName
        
        // 应用市场列表
        val marketPackages = mapOf(
            "com.huawei.appmarket" to "华为应用市场",      // 华为市场
            "com.xiaomi.market" to "小米应用商店",         // 小米市场
            "com.tencent.android.qqdownloader" to "腾讯应用宝",  // 应用宝
            "com.oppo.market" to "OPPO软件商店",           // OPPO市场
            "com.vivo.appstore" to "vivo应用商店"          // vivo市场
        )
        
        // 尝试直接打开各大应用市场
        for ((packageName_, marketName) in marketPackages) {
            // Markets are tried in map insertion order; the first installed one that can resolve
            // the details intent is opened, and the search stops.
            if (isPackageInstalled(context, packageName_)) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                intent.setPackage(packageName_)
                // Checking resolveActivity first avoids an ActivityNotFoundException from
                // startActivity.
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                    return
                }
            }
        }
        
        // 如果都没找到，打开官网
        val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://download.example/"))
        // Reached only when no listed market is installed or none of them resolves the intent.
        context.startActivity(webIntent)
    }
    
    private fun isPackageInstalled(context: Context, packageName: String): Boolean {
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun showUpdateDialog(bean: VersionBean) {
        val forceUpdate = bean.force()
        // Cancelling runs next, so the caller's flow continues without updating.
        updateDialog = UpdateDialogFragment.Builder(context)
            .setTitle("升级提示")
            .setContent(Html.fromHtml(bean.remark))
            .setCancelHidden(forceUpdate)
            .setConfirm("立即更新") { v ->
                // 保存更新按钮的引用
                updateButton = v as TextView
                downloadName = bean.url
                // Without a download URL the app markets are the way to update. Otherwise the APK
                // is downloaded once the app may install packages; the settings screen that grants
                // this answers in onActivityResult (10086).
                if (downloadName.isNullOrEmpty()) {
                    openAppMarket(context)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                    !context.packageManager.canRequestPackageInstalls()) {
                    (context as Activity).startActivityForResult(
                        Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.packageName)),
                        10086
                    )
                } else {
                    startDownload()
                }
            }
            .setCancelListener(next)
            .build()
        updateDialog?.isCancelable = !forceUpdate
        updateDialog?.show((context as FragmentActivity).supportFragmentManager, "force_app_update")
    }

    @SuppressLint("CheckResult")
    fun checkUpdate() {
        if (testMode) {
            val bean = VersionBean()
            bean.Test()
            showUpdateDialog(bean)
            return
        }
        val map: MutableMap<String, Any> = HashMap()
        // The server compares against the installed versionCode; type is always 0 here.
        map["versionCode"] = AppUtils.getAppVersionCode()
        map["type"] = 0
        // delayAndDeliver runs the request on the io scheduler and delivers on the main thread,
        // where the dialog must be shown; handleResult turns a failed HttpResponse into an error.
        App.companion.instance.componentHelper.checkVersion(map).delayAndDeliver().handleResult()
            .subscribe(object : ErrorObserver<VersionBean>(null) {
                override fun onNext(value: VersionBean?) {
                    value?.let {
                        if (it.needShow()) {
                            showUpdateDialog(it)
                        } else {
                            next.run()
                        }

                    }
                }
            })
    }

    private fun startDownload() {
        // 标记正在更新并禁用按钮
        if (updateButton != null) {
            // Disabling the button keeps a second tap from starting another download.
            updateButton!!.isEnabled = false
            updateButton!!.text = "正在更新..."
        }

        // 启动更新服务
        UpdateService.start(context, downloadName ?: "")
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 10086) {
            // Rechecked because the user may leave the settings screen without granting the
            // permission; below Android O no such permission exists.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O ||
                context.packageManager.canRequestPackageInstalls()) {
                startDownload()
            } else {
                ToastHelper.companion.show("授权失败，请设置安装未知来源应用的权限")
            }
        }
    }


}
