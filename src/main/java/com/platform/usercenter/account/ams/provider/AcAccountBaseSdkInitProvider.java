/*
 * Provider startup hook that prepares the HTTP helper, a shared executor running one queued task,
 * and trace storage before the parent SDK provider's own onCreate runs.
 */
package com.platform.usercenter.account.ams.provider;

import androidx.window.area.DispatchRunnable;

import app.trace.TraceChainManager;

import com.calnotec.AcTraceStorage;
import com.heytap.usercenter.accountsdk.utils.UCAccountSDKInitProvider;
import com.platform.usercenter.common.util.AcLogUtil;

import uc.helper.UcHttpHelper;

import util.concurrent.ExecutorHolder;

public class AcAccountBaseSdkInitProvider extends UCAccountSDKInitProvider {

    @Override
    public final boolean onCreate() {
        AcLogUtil.i("AcAccountBaseSdkInitProvider", "onCreate");
        UcHttpHelper.init(getContext());

        // Created first because the next line submits work to it.
        ExecutorHolder.initExecutor();
        ExecutorHolder.executor.execute(new DispatchRunnable(18, this));

        TraceChainManager.traceService = new AcTraceStorage(getContext());
        return super.onCreate();
    }

    public static final int initCode = 0;
}
