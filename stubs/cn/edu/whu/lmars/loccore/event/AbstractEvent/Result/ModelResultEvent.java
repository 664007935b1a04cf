/*
 * Stand-in for the localization framework (cn.edu.whu.lmars.loccore) that loads this model; no
 * registry serves it. Only the members that the model, its example and its tests call.
 */
package cn.edu.whu.lmars.loccore.event.AbstractEvent.Result;

import cn.edu.whu.lmars.loccore.event.AbstractLocEvent;

/**
 * A result that a model publishes to the framework.
 */
public abstract class ModelResultEvent extends AbstractLocEvent {
    public abstract double[] getResult();
}
