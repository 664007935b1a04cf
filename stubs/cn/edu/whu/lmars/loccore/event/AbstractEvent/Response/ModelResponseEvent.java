/*
 * Stand-in for the localization framework (cn.edu.whu.lmars.loccore) that loads this model; no
 * registry serves it. Only the members that the model, its example and its tests call.
 */
package cn.edu.whu.lmars.loccore.event.AbstractEvent.Response;

import cn.edu.whu.lmars.loccore.event.AbstractLocEvent;

/**
 * A model's answer to a control event: its name, its state and a message.
 */
public abstract class ModelResponseEvent extends AbstractLocEvent {
    private final String modelName;
    private final EnumModelState state;
    private String msg;

    protected ModelResponseEvent(String modelName, EnumModelState state) {
        this.modelName = modelName;
        this.state = state;
    }

    public String getModelName() {
        return modelName;
    }

    public EnumModelState getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
