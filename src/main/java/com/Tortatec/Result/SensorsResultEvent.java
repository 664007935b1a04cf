/*
 * Holds one solution result of the sensor group model: the computed values, their result type and
 * the sensor record event name. Setters fill each field and getters hand them back, and each field
 * stays null until its setter runs.
 */
package com.Tortatec.Result;

import cn.edu.whu.lmars.loccore.event.AbstractEvent.Result.EnumResultType;
import cn.edu.whu.lmars.loccore.event.AbstractEvent.Result.ModelResultEvent;

import com.Tortatec.SensorDataRecordEventName;

/**
 * 传感器组解算模型的结果事件类
 */
public class SensorsResultEvent extends ModelResultEvent
{
    /**
     * The array is kept by reference, because setRslt stores the caller's array without copying
     * it, so later changes by the caller show up here.
     */
    private double[] rslt;
    private EnumResultType rsltType;
    /**
     * Stays null until setSensorEventType is called.
     */
    private SensorDataRecordEventName sensorEventType;

    /**
     * 获取传感器结果
     *
     * @return 解算结果
     */
    public double[] getRslt() {
        return rslt;
    }

    /**
     * 设置传感器结果
     *
     * @param rslt 传感器模型解算结果
     */
    public void setRslt(double[] rslt) {
        this.rslt = rslt;
    }

    public void setSensorEventType(SensorDataRecordEventName type) {
        this.sensorEventType = type;
    }

    public SensorDataRecordEventName getSensorEventType() {
        return this.sensorEventType;
    }

    public void setRsltType(EnumResultType type) {
        this.rsltType = type;
    }

    /**
     * The inherited accessor returns the same array as getRslt, so both always agree.
     */
    @Override
    public double[] getResult() {
        return rslt;
    }

    public EnumResultType getRsltType() {
        return rsltType;
    }
}
