/*
 * Checks that a finished trace is stored rather than uploaded when no upload is due. The test
 * resets the manager's shared chain list and last upload time, then builds a trace with one event
 * and finishes it against an in-process network manager. It waits for the single worker thread to
 * drain, then confirms that no request went out and that an upload time was saved. Clearing the
 * in-memory chains and reloading them from storage must bring the trace back.
 */
package app.trace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.thread.ThreadPoolUtils;
import com.calnotec.InProcessNetworkManager;
import com.platform.usercenter.account.ams.trace.Chain;
import com.platform.usercenter.common.util.AcRequestHelper;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TraceChainManagerTest {

    @Test
    public void finishedTraceIsKeptInStorageUntilUploadIsDue() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The SDK provider's start-up hands the trace storage to the manager.
        AcRequestHelper.readAuthLocal(app, "app1");
        // The manager is a shared singleton, so chains and the last upload time from earlier tests
        // are cleared first.
        TraceChainManager.INSTANCE.getChainList().clear();
        TraceChainManager.INSTANCE.setLastUploadTime(-1L);
        // Records every request sent, so the test can see whether an upload happened.
        InProcessNetworkManager server = new InProcessNetworkManager(app);

        TraceChainManager.INSTANCE.getOrCreateChain("trace1", "app1");
        TraceChainManager.INSTANCE.addEventDefault("trace1", app, Collections.singletonMap("step", "login"), 1L, 2L, "ev1", null, null);
        // Finishing the trace queues its storage work on the single worker thread.
        TraceChainManager.INSTANCE.finishTrace(app, server, "trace1", false);
        // The trace task runs on the single worker thread; a loaded machine may take longer than the pause.
        CountDownLatch stored = new CountDownLatch(1);
        // Tasks on the single thread run one after another, so this latch opens only once the
        // earlier finish task has run.
        ThreadPoolUtils.INSTANCE.executeOnSingleThread(stored::countDown);
        assertTrue(stored.await(10, TimeUnit.SECONDS));
        Thread.sleep(300);

        // No upload request has been made.
        assertEquals(0, server.requests.size());
        // An upload time above zero has been stored in the trace configuration.
        assertTrue(TraceChainManager.traceService.getTraceConfig("SP_KEY_UPLOAD_TIME", -1) > 0);
        TraceChainManager.INSTANCE.getChainList().clear();
        // Reloading after clearing memory proves the chain and its event came back from storage,
        // not from the list.
        TraceChainManager.loadCachedChains();
        List<Chain> chains = TraceChainManager.INSTANCE.getChainList();
        assertEquals(1, chains.size());
        assertEquals("trace1", chains.get(0).getTraceId());
        assertEquals("ev1", chains.get(0).getEvents().get(0).get("eventId"));
    }
}
