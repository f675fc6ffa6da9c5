/*
 * Wakes one waiting request thread. When the host-config fetch finishes, the notification removes
 * this listener from the shared list and counts its latch down, so HostConfigInterceptor's await
 * returns before its 20-second limit.
 */
package com.oplus.account.netrequest.intercepter;

import com.platform.usercenter.common.util.AcLogUtil;
import java.util.concurrent.CountDownLatch;


/**
 * 阻塞的挂起线程接收到 refresh completed 的回调
 * 用来唤醒阻塞的请求线程
 */
public final class LatchReleaseListener implements HostConfigInterceptor.HostConfigListener {

    public final CountDownLatch latch;

    public LatchReleaseListener(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public final void onHostConfigRefreshed(boolean configUpdated) {
        AcLogUtil.i("AcIntercept.Init",
                Thread.currentThread() + " other request, in callback to countdown:" + configUpdated);
        // 不用再对更新 host 配置有等待
        HostConfigInterceptor.listeners.remove(LatchReleaseListener.this);
        // countdown 唤醒 await 的线程
        latch.countDown();
    }
}
