/*
 * Marks the end of a sensors time-sync model's destruction, and only passes the model name and
 * state to ModelDestroyResponseEvent, adding no fields or behaviour of its own.
 */
package com.Tortatec.Response;

import cn.edu.whu.lmars.loccore.event.AbstractEvent.Response.EnumModelState;
import cn.edu.whu.lmars.loccore.event.AbstractEvent.Response.ModelDestroyResponseEvent;

/**
 * 描述传感器组时间同步模型的销毁响应事件
 */
public class SensorsDestroyResponseEvent extends ModelDestroyResponseEvent
{
    /**
     * 定义传感器组时间同步模型的销毁响应事件
     *
     * @param modelName 传感器组时间同步模型号
     * @param state 模型状态
     */
    public SensorsDestroyResponseEvent(String modelName,
                                       EnumModelState state)
    {
        // Both arguments are passed on unchanged, so any check on a null name or state is left to
        // the inherited constructor.
        super(modelName, state);
    }
}
