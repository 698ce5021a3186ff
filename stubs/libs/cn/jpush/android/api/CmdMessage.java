// Stand-in for the not-served JPush SDK (cn.jpush.android): the result of an internal push-service
// command, handed to JPushMessageReceiver.onCommandResult. No push server is rebuilt here.
package cn.jpush.android.api;

public class CmdMessage {

    public int cmd;
    public int errorCode;
    public String msg;

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", errorCode=" + errorCode + ", msg='" + msg + "'}";
    }
}
