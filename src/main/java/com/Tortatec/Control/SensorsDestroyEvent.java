/*
 * Destroy request for the sensors model; SensorsModel.onDestroyEvent subscribes to this type.
 */
package com.Tortatec.Control;

import cn.edu.whu.lmars.loccore.event.AbstractEvent.Control.ModelDestroyEvent;

public class SensorsDestroyEvent extends ModelDestroyEvent {


    public SensorsDestroyEvent(String modelName) {
        super(modelName);
    }
}
