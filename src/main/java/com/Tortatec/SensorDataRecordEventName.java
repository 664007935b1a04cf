/*
 * Tags each SensorDataRecordEvent with the sensor kind that produced its data array.
 */
package com.Tortatec;

public enum SensorDataRecordEventName {
    AccRecord,
    MagRecord,
    MagRecord_TYPE2,
    GyroRecord,
    LightRecord,
    ProximityRecord,
    PressureRecord
}
