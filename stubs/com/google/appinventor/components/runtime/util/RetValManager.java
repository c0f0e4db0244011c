// Stand-in for the component runtime's RetValManager, the channel to a live session's blocks
// editor: no editor is connected here, so an error sent to it is logged.
package com.google.appinventor.components.runtime.util;

import android.util.Log;

public class RetValManager {
    public static void sendError(String error) {
        Log.e("RetValManager", "Error for the blocks editor: " + error);
    }
}
