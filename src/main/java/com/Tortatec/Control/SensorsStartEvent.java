/*
 * Start request; SensorsModel.onStartEvent subscribes to this type and starts sensor collection.
 */
package com.Tortatec.Control;

import cn.edu.whu.lmars.loccore.event.AbstractEvent.Control.ModelStartEvent;

public class SensorsStartEvent extends ModelStartEvent {
    public SensorsStartEvent(String modelName) {
        super(modelName);
    }
}
