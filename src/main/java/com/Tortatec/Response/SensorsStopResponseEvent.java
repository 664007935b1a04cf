/*
 * Signals that a sensors time-sync model has stopped, and only passes the model name and state to
 * ModelStopResponseEvent, with nothing added.
 */
package com.Tortatec.Response;

import cn.edu.whu.lmars.loccore.event.AbstractEvent.Response.EnumModelState;
import cn.edu.whu.lmars.loccore.event.AbstractEvent.Response.ModelStopResponseEvent;

/**
 * 传感器组时间同步模型的停止响应事件
 */
public class SensorsStopResponseEvent extends ModelStopResponseEvent
{
    /**
     * 定义传感器组时间同步模型的停止响应事件
     *
     * @param modelName 传感器组时间同步模型号
     * @param state 模型状态
     */
    public SensorsStopResponseEvent(String modelName,
                                    EnumModelState state)
    {
        // Both arguments are forwarded unchanged, so any handling of null or invalid input happens
        // in the inherited constructor.
        super(modelName, state);
    }
}
