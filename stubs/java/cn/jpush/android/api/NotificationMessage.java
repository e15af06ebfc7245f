// Stand-in for JPush's NotificationMessage (a notification the user opened).
package cn.jpush.android.api;

public class NotificationMessage {
}
