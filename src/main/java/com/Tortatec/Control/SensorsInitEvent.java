/*
 * Init request for the sensors model; SensorsModel.onInitEvent subscribes to this exact type.
 */
package com.Tortatec.Control;

import cn.edu.whu.lmars.loccore.event.AbstractEvent.Control.ModelInitEvent;

public class SensorsInitEvent extends ModelInitEvent {
    public SensorsInitEvent(String modelName) {
        super(modelName);
    }
}
