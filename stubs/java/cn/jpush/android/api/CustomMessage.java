// Stand-in for JPush's CustomMessage (a pass-through "custom" push).
package cn.jpush.android.api;

public class CustomMessage {
    public String extra;
}
