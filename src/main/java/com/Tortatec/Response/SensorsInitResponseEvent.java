/*
 * Reports the outcome of initializing a sensor group, and only passes the model name and target
 * state to ModelInitResponseEvent, adding no fields or behaviour.
 */
package com.Tortatec.Response;

import cn.edu.whu.lmars.loccore.event.AbstractEvent.Response.EnumModelState;
import cn.edu.whu.lmars.loccore.event.AbstractEvent.Response.ModelInitResponseEvent;

/**
 * 传感器组初始化响应事件
 */
public class SensorsInitResponseEvent extends ModelInitResponseEvent
{
    /**
     * 定义传感器组初始化响应事件
     *
     * @param sensorsModelName 传感器组时间同步模型号
     * @param state 目标状态
     */
    public SensorsInitResponseEvent(String sensorsModelName,
                                    EnumModelState state)
    {
        // The name and state go to the superclass unchanged, so any check or storage of them
        // happens there rather than here.
        super(sensorsModelName, state);
    }
}
