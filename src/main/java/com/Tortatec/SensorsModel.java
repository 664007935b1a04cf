/*
 * Plugs sensor collection into the host framework as an event-driven model. modelLoad registers
 * this object with the event factory and keeps the app context. The framework then publishes the
 * control events built by the get*Event methods. Their background-thread subscribers create, start
 * and stop a SensorInfoCollect or unregister the model, and answer with a response event. Calls
 * must follow load, init, start: init needs the stored context, and start does nothing until init
 * has run.
 */
package com.Tortatec;

import android.content.Context;

import cn.edu.whu.lmars.loccore.event.AbstractEvent.Control.ModelDestroyEvent;
import cn.edu.whu.lmars.loccore.event.AbstractEvent.Control.ModelInitEvent;
import cn.edu.whu.lmars.loccore.event.AbstractEvent.Control.ModelStartEvent;
import cn.edu.whu.lmars.loccore.event.AbstractEvent.Control.ModelStopEvent;
import cn.edu.whu.lmars.loccore.event.AbstractEvent.Response.EnumModelState;
import cn.edu.whu.lmars.loccore.event.LocEventFactory;
import cn.edu.whu.lmars.loccore.model.ILocContext;
import cn.edu.whu.lmars.loccore.model.ILocModel;

import com.Tortatec.Control.ModelName;
import com.Tortatec.Control.SensorsDestroyEvent;
import com.Tortatec.Control.SensorsInitEvent;
import com.Tortatec.Control.SensorsStartEvent;
import com.Tortatec.Control.SensorsStopEvent;
import com.Tortatec.Response.SensorsDestroyResponseEvent;
import com.Tortatec.Response.SensorsInitResponseEvent;
import com.Tortatec.Response.SensorsStartResponseEvent;
import com.Tortatec.Response.SensorsStopResponseEvent;
import com.Tortatec.Result.SensorsResultEvent;
import com.Tortatec.Utility.File_IO_Sensors;

import org.gispower.eventbus.Subscribe;
import org.gispower.eventbus.ThreadMode;

public class SensorsModel implements ILocModel {
    //模型是否初始化成功
    private boolean IsInitModel;
    //模型是否正在运行
    private boolean IsInProcess;
    private SensorInfoCollect sensorInfoCollect;
    private Context context;

    @Override
    public String getModelName() {
        return ModelName.Sensors_NAME;
    }

    @Override
    public String getVersion() {
        return "0.1";
    }

    @Override
    public boolean modelLoad(ILocContext context) {

        File_IO_Sensors.Dir("ADataSensors");
        // Registration is what routes the Sensors*Event classes to the @Subscribe methods below,
        // so it must precede any control event.
        LocEventFactory.registerEventHandle(this);

        // onInitEvent hands this context to SensorInfoCollect, whose constructor reads the
        // SensorManager from it.
        this.context=context.getAppContext();

        return true;
    }

    @Override
    public ModelInitEvent getModelInitEvent() {
        // Each getter returns a new instance of the exact subclass that one handler below
        // subscribes to.
        return new SensorsInitEvent(this.getModelName());
    }

    @Override
    public ModelStartEvent getModelStartEvent() {
        return new SensorsStartEvent(this.getModelName());
    }

    @Override
    public ModelStopEvent getModelStopEvent() {
        return new SensorsStopEvent(this.getModelName());
    }

    @Override
    public ModelDestroyEvent getModelDestroyEvent() {
        return new SensorsDestroyEvent(this.getModelName());
    }

    //模型注册EventBus后，等待接收事件。
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onInitEvent(SensorsInitEvent event) {
        // The flag goes true only after the collector is built; if construction throws, it stays
        // false and later start events are ignored.
        this.IsInitModel = false;

        sensorInfoCollect=new SensorInfoCollect(context);

        this.IsInitModel = true;

        this.IsInProcess = false;

        if(this.IsInitModel)
        {   SensorsInitResponseEvent modelInitRsponse = new SensorsInitResponseEvent(this.getModelName(),
                EnumModelState.OK);
            modelInitRsponse.setMsg("OK");
            LocEventFactory.publishEvent(modelInitRsponse);
        }
        else
        {   SensorsInitResponseEvent modelInitRsponse = new SensorsInitResponseEvent(this.getModelName(),
                EnumModelState.OK);
            modelInitRsponse.setMsg("Fail");
            LocEventFactory.publishEvent(modelInitRsponse);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onStartEvent(SensorsStartEvent event) {

        // Without a successful init there is no collector, so the start request is dropped and no
        // response is published.
        if(this.IsInitModel == false)
        {
            return;
        }
        this.IsInProcess = true;

        // Repeated start events do not register the sensors twice, because the collector checks
        // its own started flag.
        sensorInfoCollect.onStart();

        SensorsStartResponseEvent modelStartRsponse = new SensorsStartResponseEvent(this.getModelName(), EnumModelState.OK);
        modelStartRsponse.setMsg("OK");
        LocEventFactory.publishEvent(modelStartRsponse);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onStopEvent(SensorsStopEvent event) {

        // The collector's flag makes a second stop do nothing, but a response is still published
        // each time.
        sensorInfoCollect.onStop();

        SensorsStopResponseEvent modelStopResponse = new SensorsStopResponseEvent(this.getModelName(), EnumModelState.OK);
        modelStopResponse.setMsg("OK");
        LocEventFactory.publishEvent(modelStopResponse);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onDestroyEvent(SensorsDestroyEvent event) {


        // After this the model receives no further control events; the response below still goes
        // out through the factory.
        LocEventFactory.unregisterEventHandle(this);

        SensorsDestroyResponseEvent modelDestroyResponse = new SensorsDestroyResponseEvent(this.getModelName(), EnumModelState.OK);
        modelDestroyResponse.setMsg("OK");
        LocEventFactory.publishEvent(modelDestroyResponse);
    }

    /**
     * Static, so result publishing needs no model instance; the array is cloned so the caller can
     * keep reusing its buffer.
     */
    public static void RsltOut(double[] rslt, SensorDataRecordEventName eventType) {

        SensorsResultEvent event = new SensorsResultEvent();
        event.setRslt(rslt.clone());
        event.setSensorEventType(eventType);
        LocEventFactory.publishEvent(event);
    }

}
