package app.common2

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.AppUtils
import com.lorrenia.tes.app.App

/**
 * 设备工具: sizes in pixels, the app's version code and the phone dialer.
 */
object DeviceUtils {

    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    fun dpToPxByApp(dp: Float): Int = dpToPx(App.companion.instance, dp)

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getVersionCode(): Int = AppUtils.getAppVersionCode()

    /** Opens the dialer with the number filled in. */
    fun callPhone(context: Context, phone: String) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
