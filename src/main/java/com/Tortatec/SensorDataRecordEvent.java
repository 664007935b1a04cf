/*
 * Carries one sensor reading from SensorInfoCollect to subscribers. The array holds the values
 * followed by a timestamp, and the enum type tells how to read it. getEventType and getDataType
 * return the same field.
 */
package com.Tortatec;

import cn.edu.whu.lmars.loccore.event.AbstractLocEvent;

public class SensorDataRecordEvent extends AbstractLocEvent {
    private SensorDataRecordEventName type;
    private double[] data = new double[4];

    public SensorDataRecordEventName getEventType()
    {
        return this.type;
    }


    public void setData(double[] values)
    {
        this.data = values;
    }

    public double[] getData()
    {
        return this.data;
    }

    public void setDataType(SensorDataRecordEventName dataType)
    {
        this.type = dataType;
    }

    public SensorDataRecordEventName getDataType()
    {
        return this.type;
    }

}
