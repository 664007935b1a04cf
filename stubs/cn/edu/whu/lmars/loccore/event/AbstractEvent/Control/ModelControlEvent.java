/*
 * Stand-in for the localization framework (cn.edu.whu.lmars.loccore) that loads this model; no
 * registry serves it. Only the members that the model, its example and its tests call.
 */
package cn.edu.whu.lmars.loccore.event.AbstractEvent.Control;

import cn.edu.whu.lmars.loccore.event.AbstractLocEvent;

/**
 * A control event that the framework sends to one model, tagged with that model's name.
 */
public abstract class ModelControlEvent extends AbstractLocEvent {
    private final String modelName;

    protected ModelControlEvent(String modelName) {
        this.modelName = modelName;
    }

    public String getModelName() {
        return modelName;
    }
}
