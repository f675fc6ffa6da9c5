package app.conversation2;

import android.os.MessageQueue;

import androidx.transition.y_2;

import fc.k0_2;
import fc.t0_2;

/**
 * 空闲时进行启动优化
 */
public final class InitIdleHandler implements MessageQueue.IdleHandler {

    /**
     * 返回 false，只执行一次
     */
    @Override
    public boolean queueIdle() {
        // Runs the first time the queue it was added to goes idle.
        y_2.x(
                t0_2.a, k0_2.b, null,
                new InvalidConversationsLoader(null), 2);
        return false;
    }
}
