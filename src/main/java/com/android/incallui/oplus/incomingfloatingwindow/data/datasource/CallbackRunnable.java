/*
 * Carries an action code, a target and two arguments, and on run() casts them by code to post a
 * contact toast, update contact info, count a tracking event, or report a Retrofit failure. For
 * counting, events are tallied per module, tag and event id in the collector's map. A shared total
 * decides when to flush: at once when the total reaches 100, or after a delay scheduled on the
 * StatsWorker singleton when the first event arrives.
 */
package com.android.incallui.oplus.incomingfloatingwindow.data.datasource;

import android.content.Context;
import android.os.Handler;

import java.util.Map;

import app.call.MultiTaskRunnable;

import com.android.incallui.oplus.share.OplusContactsInfoManager;

import retrofit2.Call;
import retrofit2.Callback;

import stats.EventCollector;
import stats.StatsWorker;

import app.trackevent.TrackEvent;

public final class CallbackRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Object target;
    public final int action;

    public CallbackRunnable(int action, Object target, Object first, Object second) {
        this.action = action;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int i = action;
        Object obj = this.first;
        Object obj2 = this.second;
        Object obj3 = this.target;
        switch (i) {
            case 0:
                ContactInfoRepository.postToast((ContactInfoRepository) obj3, (String) obj, (Integer) obj2);
                return;
            case 1:
                OplusContactsInfoManager.updateContactInfo((OplusContactsInfoManager) obj3, (String) obj, (String) obj2);
                return;
            case 2:
                // Counts the event; flushes at 100 pending events, otherwise schedules a delayed flush for the first one.
                EventCollector collector = (EventCollector) obj3;
                Context context = (Context) obj;
                TrackEvent event = (TrackEvent) obj2;
                collector.getClass();
                String category = event.module;
                String tag = event.tag;
                String eventId = event.eventId;
                Map entries = collector.counters;
                // Events with the same module, tag and event id share one Counter, so repeated
                // hits raise its count instead of adding entries.
                String key = category + tag + eventId;
                EventCollector.Counter counter = (EventCollector.Counter) entries.get(key);
                if (counter == null) {
                    counter = new EventCollector.Counter(category, tag, eventId);
                    entries.put(key, counter);
                }
                counter.hits++;
                long count = collector.count + 1;
                collector.count = count;
                if (count >= 100) {
                    collector.flush(context);
                    return;
                }
                // Totals 2 to 99 just accumulate, and only the first event arms the timed flush.
                if (count == 1) {
                    int i2 = StatsWorker.messageType;
                    StatsWorker worker = StatsWorker.Holder.INSTANCE;
                    boolean scheduled = false;
                    // Before the worker's Handler exists, a pending flush is looked up in
                    // pendingTasks under key 1. Afterwards the Handler's queue is checked for
                    // message 1. If either is found, nothing new is scheduled.
                    synchronized (worker) {
                        Handler handler = worker.handler;
                        if (handler == null) {
                            scheduled = worker.pendingTasks.get(1) != null;
                        } else if (handler.hasMessages(1)) {
                            scheduled = true;
                        }
                    }
                    if (scheduled) {
                        return;
                    }
                    MultiTaskRunnable multiTaskRunnable = new MultiTaskRunnable(9, collector, context);
                    synchronized (worker) {
                        Handler handler2 = worker.handler;
                        if (handler2 == null) {
                            worker.pendingTasks.put(1, new StatsWorker.PendingTask(multiTaskRunnable));
                        } else {
                            // 300000 ms is a five-minute delay, and before the Handler exists the
                            // task is parked in pendingTasks instead.
                            handler2.postDelayed(multiTaskRunnable, 300000L);
                        }
                    }
                    return;
                }
                return;
            default:
                // Any code other than 0 to 2 treats target as the Call, first as its Callback and
                // second as the Throwable.
                Call call = (Call) obj3;
                ((Callback) obj).onFailure(call, (Throwable) obj2);
                return;
        }
    }
}
