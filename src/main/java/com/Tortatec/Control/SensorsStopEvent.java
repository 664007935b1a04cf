/*
 * Stop request; SensorsModel.onStopEvent subscribes to this type and unregisters the sensor
 * listener.
 */
package com.Tortatec.Control;

import cn.edu.whu.lmars.loccore.event.AbstractEvent.Control.ModelStopEvent;

public class SensorsStopEvent extends ModelStopEvent {



    public SensorsStopEvent(String modelName) {
        super(modelName);
    }
}
