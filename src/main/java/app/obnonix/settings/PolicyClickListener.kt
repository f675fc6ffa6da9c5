/*
 * Routes clicks on linked text in the policy page by event code. Codes 1 and 2 open the same
 * policy activity, with the code passed as the policy_type extra. Code 3 opens the user data list,
 * but only on the CN version. Any other code is only logged. Each launch goes through
 * startActivitySafely with the fragment's activity.
 */
package app.obnonix.settings

import app.fenlevia.util.LogUtils
import android.content.Context
import android.content.Intent
import app.fenlevia.util.AppFeatureProviderUtils
import app.richtext.CustomizeTagHandler
import com.oplus.fenlevia.utils.CommonUtils
import com.oplus.fenlevia.view.ObnoNixUserDataListActivity
import com.oplus.fenlevia.view.NlPolicyPersonalInfoProtectActivity

/**
 * 协议文本中嵌套的 clickable 文本回调。
 *
 * 事件码：1、2 打开对应 policy_type 的政策页，3 打开用户数据列表页。
 */
class PolicyClickListener(
    private val fragment: ObnoNixPolicyFragment,
    private val context: Context
) : CustomizeTagHandler.ClickListener {

    override fun onClick2(eventCode: Int, value: String?) {
        when (eventCode) {
            1 -> {
                val intent = Intent(fragment.activity, NlPolicyPersonalInfoProtectActivity::class.java)
                intent.putExtra("policy_type", 1)
                CommonUtils.startActivitySafely(fragment.activity, intent)
            }
            2 -> {
                val intentAuthList = Intent(fragment.activity, NlPolicyPersonalInfoProtectActivity::class.java)
                intentAuthList.putExtra("policy_type", 2)
                CommonUtils.startActivitySafely(fragment.activity, intentAuthList)
            }
            3 -> {
                // Outside the CN version, code 3 does nothing and logs nothing.
                if (AppFeatureProviderUtils.isCnVersion(context)) {
                    val intent2 = Intent(fragment.activity, ObnoNixUserDataListActivity::class.java)
                    CommonUtils.startActivitySafely(fragment.activity, intent2)
                }
            }
            else -> LogUtils.debug("ObnoNixPolicyFragment", "html, onClickEvent, unknown event code $eventCode")
        }
    }
}
