// Stand-in for JPush's JPushMessage (result of an alias operation).
package cn.jpush.android.api;

public class JPushMessage {
}
