// Stand-in for Unity's UnityPlayer: logs what a game object gets.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        // Only logs here, whereas Unity's own method calls the named method on the named game
        // object.
        Log.i("Unity", gameObject + "." + methodName + "(" + message + ")");
    }
}
