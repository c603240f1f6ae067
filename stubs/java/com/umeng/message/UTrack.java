// Stand-in for Umeng's push SDK: the callback type of PushAgent's alias calls (see PushAgent).
package com.umeng.message;

public class UTrack {
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
