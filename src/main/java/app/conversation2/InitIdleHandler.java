/*
 * Idle handler that, the first time the queue goes idle, launches InvalidConversationsLoader on an
 * IO coroutine and then removes itself by returning false.
 */
package app.conversation2;

import android.os.MessageQueue;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * 空闲时进行启动优化
 */
public final class InitIdleHandler implements MessageQueue.IdleHandler {

    /**
     * 返回 false，只执行一次
     */
    @Override
    public boolean queueIdle() {
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            new InvalidConversationsLoader().load();
            return Unit.INSTANCE;
        });
        return false;
    }
}
