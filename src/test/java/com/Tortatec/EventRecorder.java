package com.Tortatec;

import cn.edu.whu.lmars.loccore.event.AbstractLocEvent;

import org.gispower.eventbus.Subscribe;
import org.gispower.eventbus.ThreadMode;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A handler registered with LocEventFactory that keeps every event it receives, so a test can wait
 * for the one it expects.
 */
public class EventRecorder {
    private final BlockingQueue<AbstractLocEvent> events = new LinkedBlockingQueue<>();

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(AbstractLocEvent event) {
        seen(event);
        events.add(event);
    }

    /** Called for each event as it arrives; the example prints it here. */
    protected void seen(AbstractLocEvent event) {
    }

    /** The next event of this type, skipping others; fails after five seconds without one. */
    public <T> T next(Class<T> type) throws InterruptedException {
        for (AbstractLocEvent event; (event = events.poll(5, TimeUnit.SECONDS)) != null; ) {
            if (type.isInstance(event)) {
                return type.cast(event);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " received");
    }

    /** Whether an event of this type arrives within half a second. */
    public boolean gets(Class<?> type) throws InterruptedException {
        long end = System.currentTimeMillis() + 500;
        for (long left; (left = end - System.currentTimeMillis()) > 0; ) {
            AbstractLocEvent event = events.poll(left, TimeUnit.MILLISECONDS);
            if (type.isInstance(event)) {
                return true;
            }
        }
        return false;
    }
}
