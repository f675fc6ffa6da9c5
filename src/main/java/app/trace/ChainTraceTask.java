/*
 * Records one trace chain as a Runnable. It appends the chain to the shared list in
 * TraceChainManager and trims that list to its last 30 entries, deleting each dropped chain from
 * traceService. It then either uploads the pending chains or stores this chain through
 * traceService.
 */
package app.trace;

import android.content.Context;

import com.calnotec.AcNetworkManager;
import com.platform.usercenter.account.ams.trace.Chain;
import com.platform.usercenter.common.net.AcNetworkBase;
import com.platform.usercenter.common.util.AcLogUtil;

/**
 * 后台追踪链任务：保存链、裁剪、触发上传。
 */
public final class ChainTraceTask implements Runnable {
    public final AcNetworkBase networkManager;
    public final Chain chain;
    public final boolean forceUpload;
	    public final Context context;

    /**
     * The network manager is stored under its AcNetworkBase supertype, which is the type
     * uploadChains receives.
     */
    public ChainTraceTask(
            Context context,
            Chain chain,
            AcNetworkManager networkManager,
            boolean forceUpload) {
        this.chain = chain;
        this.forceUpload = forceUpload;
        this.context = context;
        this.networkManager = networkManager;
    }

    @Override
    public void run() {
        Context context = this.context;
        AcNetworkBase networkManager = this.networkManager;
        TraceChainManager.loadCachedChains();
        AcLogUtil.s("AcChainManager", "add chain " + chain);
        // 保存当前 chain
         TraceChainManager.getChainList().add(chain);
        // 裁剪到最大保留值，释放 Database 里面对应的数据
        if ( TraceChainManager.getChainList().size() > 30) {
			AcLogUtil.i("AcChainManager", "trimSize from " +  TraceChainManager.getChainList().size() + " to " + 30);
			// diff is how many entries exceed the cap of 30. With 33 entries, diff is 3 and the
			// loop removes index 0 three times, dropping the three entries added earliest.
			int diff =  TraceChainManager.getChainList().size() - 30;
            for (int i = 1; i <= diff; i++) {
				// This local chain shadows the field. Each pass takes the current head of the
				// list, which shifts after every removal.
				Chain chain = (Chain) TraceChainManager.getChainList().remove(0);
                if ( TraceChainManager.traceService != null) {
					// 释放 Database 里面对应的数据
					 TraceChainManager.traceService.removeTraceChain(chain.getTraceId());
                }
            }
        }
        AcLogUtil.i("AcChainManager",
               "add chain, size: " +  TraceChainManager.getChainList().size() + ", forceUpload: " + forceUpload);
        // When an upload runs, SaveTraceChainAction is given the new chain. The local save in the
        // else branch happens only when no upload is made.
        if ( TraceChainManager.shouldUpload(forceUpload)) {
			 TraceChainManager.uploadChains(
                    networkManager, context, new SaveTraceChainAction(chain));
        } else {
            // 不上传时将 chain 保存到本地
            if ( TraceChainManager.traceService != null) {

				 TraceChainManager.traceService.saveTraceChain(chain);
            }
        }
    }
}
