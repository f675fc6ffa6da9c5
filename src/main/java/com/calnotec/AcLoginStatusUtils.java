/*
 * Returns the account login status from the system setting USERCENTER_ACCOUNT_LOGIN, but only when
 * BinderProvider reports the account provider and that package's meta-data allows it. Every other
 * path, including any thrown error, gives 0.
 */
package com.calnotec;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.platform.usercenter.common.constants.AcConstants;
import com.platform.usercenter.common.util.AcLogUtil;

/**
 * uc登录状态的解析工具类
 */
public class AcLoginStatusUtils {

    /**
     * 从uc获取登录态
     *
     * @param context 上下文
     * @return 登录状态
     */
    public static int getLoginStatus(Context context) {
        try {
            // The package is null unless the provider exists, which leads to an early 0.
            String uc = BinderProvider.INSTANCE.isProviderExist(context) ? BinderProvider.providerPackage : null;
            if (TextUtils.isEmpty(uc)) {
                AcLogUtil.e("AcAccountUtils", "ac pkg is old version, not support");
                return 0;
            }
            // 读取uc的meta-data
            BaseBundle meta = null;
            if (TextUtils.isEmpty(uc)) {
                AcLogUtil.e("AcAppUtil", "getMetaInfo error: pkgName is null");
            } else {
                try {
                    meta = context.getPackageManager().getApplicationInfo(uc, PackageManager.GET_META_DATA).metaData;
                } catch (Throwable t) {
                    AcLogUtil.e("AcAppUtil", "getMetaInfo error: " + t.getMessage());
                }
            }
            // A null bundle, from a failed lookup or absent meta-data, is accepted the same way as
            // the support flag.
            if (meta == null || AcConstants.METADATA_SUPPORT_SETTINGS_LOGIN.equals(meta.getString(AcConstants.METADATA_SETTINGS_LOGIN_STATUS))) {
                // This getInt overload has no default and throws when the setting is absent; the
                // outer catch turns that into 0.
                return Settings.System.getInt(context.getContentResolver(), "USERCENTER_ACCOUNT_LOGIN");
            }
            AcLogUtil.e("AcAccountUtils", "isAccountLogin uc version not support");
            return 0;
        } catch (Throwable e) {
            AcLogUtil.e("AcAccountUtils", "get login status error: " + e);
            return 0;
        }
    }
}
