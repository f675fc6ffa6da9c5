/*
 * Keeps one process-wide AcNetworkBase subclass whose builder hook installs AcNetworkConfig as the
 * device-info source of each RetrofitFactory builder. getInstance creates the instance lazily and
 * runs init again when pendingInit is set, and init itself clears that flag.
 */
package com.calnotec;

import android.content.Context;

import com.platform.usercenter.common.net.AcNetworkBase;
import com.platform.usercenter.common.util.AcLogUtil;

import app.trace.TraceChainManager;
import net.jalvovia.RetrofitFactory;

public class AcNetworkManager extends AcNetworkBase {

    public static volatile AcNetworkManager instance;
    /**
     * When true, the next getInstance call re-runs init with that call's context before returning.
     */
    public static boolean pendingInit = false;

    public AcNetworkManager(Context context) {
        super(context);
    }

    public static AcNetworkManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AcNetworkManager.class) {
                // Checked again under the class lock so that concurrent first calls build only one
                // instance; context arguments passed later are used only for a pending init.
                if (instance == null) {
                    instance = new AcNetworkManager(context);
                }
            }
        }
        if (pendingInit) {
            instance.init(context);
            pendingInit = false;
        }
        return instance;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        pendingInit = false;
    }

    @Override
    public boolean isOverseaOnePlus() {
        // True only outside the CN region, for the open SDK, and with an account app version of at
        // least 82800.
        boolean isOverseaOp = !TraceChainManager.INSTANCE.isChinaRegion() && isOpen() && AcApkUtils.getAccountPkgVersion(mContext) >= 82800;
        AcLogUtil.i("AcIDNetworkUtil", "set isOverseaOp " + isOverseaOp);
        return isOverseaOp;
    }

    @Override
    public boolean isOpen() {
        // Because this class returns false here, isOverseaOnePlus short-circuits to false before
        // the version lookup.
        return false;
    }

    /**
     * 初始化RetrofitFactory的builder
     *
     * @param builder RetrofitFactory init时hosturl对应的builder对象
     * @return builder
     */
    @Override
    public RetrofitFactory.Builder setNetworkBuilder(String baseUrl, RetrofitFactory.Builder builder) {
        // A null builder is passed back unchanged.
        if (builder != null) {
            builder.config = new AcNetworkConfig(mContext);
        }
        return builder;
    }

}
