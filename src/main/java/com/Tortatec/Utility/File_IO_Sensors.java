package com.Tortatec.Utility;

import android.os.Environment;

import java.io.File;

/**
 * 传感器数据文件目录
 */
public class File_IO_Sensors {

    /**
     * Makes the folder of this name under the external storage root when it is not there yet.
     */
    public static void Dir(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
