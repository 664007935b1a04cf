/*
 * Stand-in for the localization framework (cn.edu.whu.lmars.loccore) that loads this model; no
 * registry serves it. Only the members that the model, its example and its tests call.
 */
package cn.edu.whu.lmars.loccore.model;

import cn.edu.whu.lmars.loccore.event.AbstractEvent.Control.ModelDestroyEvent;
import cn.edu.whu.lmars.loccore.event.AbstractEvent.Control.ModelInitEvent;
import cn.edu.whu.lmars.loccore.event.AbstractEvent.Control.ModelStartEvent;
import cn.edu.whu.lmars.loccore.event.AbstractEvent.Control.ModelStopEvent;

/**
 * A model that the framework loads, then drives with the control events that the model itself
 * names.
 */
public interface ILocModel {
    String getModelName();

    String getVersion();

    boolean modelLoad(ILocContext context);

    ModelInitEvent getModelInitEvent();

    ModelStartEvent getModelStartEvent();

    ModelStopEvent getModelStopEvent();

    ModelDestroyEvent getModelDestroyEvent();
}
