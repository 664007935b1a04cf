/*
 * Stand-in for the localization framework's event bus (org.gispower.eventbus); no registry serves
 * it. Delivery is handed on to greenrobot's EventBus by LocEventFactory.
 */
package org.gispower.eventbus;

public enum ThreadMode {
    /** Delivered off the main thread. */
    BACKGROUND
}
