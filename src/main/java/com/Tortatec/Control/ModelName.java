/*
 * Name that SensorsModel reports and puts on its control and response events.
 */
package com.Tortatec.Control;

/**
 * SensorsModel模型名称
 */

 public class ModelName {
	
	public static final String Sensors_NAME = "SensorsData";
}
