/*
 * Stand-in for the localization framework's event bus (org.gispower.eventbus); no registry serves
 * it. Delivery is handed on to greenrobot's EventBus by LocEventFactory.
 */
package org.gispower.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a public method of one parameter that receives every published event of that type.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    ThreadMode threadMode();
}
