/*
 * Checks the main screen's start-up prompts and the screens reached from it: the campaign pop-up,
 * the update offer and its download and install, the notification and location prompts, the
 * message centre and the guide tab. Each test first rewrites the fake backend's db() or agent()
 * record or the shared preferences, then opens MainActivity through openMain(). It then pumps the
 * main looper so the delayed pop-ups appear. Dialogs are found among Robolectric's shown dialogs
 * by a predicate, taking the latest shown match. Paging and pull-to-refresh are driven by laying
 * out the RecyclerView, scrolling it and dispatching real touch events.
 */
package com.calbemex.cxlp.ttwq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.calbemex.cxlp.ttwq.ui.activity.ActionActivity;
import com.calbemex.cxlp.ttwq.ui.activity.MainActivity;
import com.calbemex.cxlp.ttwq.ui.activity.MessageActivity;
import com.calbemex.cxlp.ttwq.ui.activity.ShareCodeActivity;
import com.calbemex.cxlp.ttwq.ui.activity.set.VersionActivity;
import com.calbemex.cxlp.ttwq.ui.fragment.CurrentOrderFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.Predicate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs: campaign pop-up, version check, notification and location prompts, message centre, operating guide. */
public class HomeTest extends MainScreenTestBase {

    /** Lets the screen's delayed work (pop-ups after 300/600 ms) run. */
    private static void later() {
        // Advancing the main looper's clock by a full second is enough to cover the 300 and 600 ms
        // delays; the await then lets any work started by them finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(() -> true);
    }

    /** The update offer (an alert with a message). */
    private static AlertDialog offer() {
        // The alert's message view must exist and hold text, which tells the update offer apart
        // from other AlertDialogs that may be showing.
        return (AlertDialog) dialog(d -> d instanceof AlertDialog && d.findViewById(android.R.id.message) != null
                && ((TextView) d.findViewById(android.R.id.message)).getText().length() > 0);
    }

    private static Dialog dialog(Predicate<Dialog> match) {
        // Only dialogs still showing can match, so ones shown and dismissed earlier in the test
        // are ignored.
        Predicate<Dialog> has = d -> d.isShowing() && match.test(d);
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(has));
        // The reduce keeps the last match, which is the most recently shown one. get() cannot
        // fail, because the await above has already seen a match.
        return ShadowDialog.getShownDialogs().stream().filter(has).reduce((a, b) -> b).get();
    }

    /**
     * Edits the first campaign record in the fake backend in place; the next openMain() reads the
     * new status and page flag.
     */
    private void campaign(int status, int flag) {
        JsonObject c = db().getAsJsonArray("campaign").get(0).getAsJsonObject();
        c.addProperty("status", status);
        c.addProperty("appPageFlag", flag);
    }

    @Test
    public void campaignPopUpOpensItsPage() {
        MainActivity main = openMain();
        later();
        Dialog pop = dialogWith(R.id.dialog_icon);
        pop.findViewById(R.id.dialog_icon).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(ActionActivity.class.getName(), page.getComponent().getClassName());
        // The pop-up passes the campaign address in the urls extra, with isUrl set, to the page it
        // opens.
        assertEquals("https://h5.example/app/campaign", page.getStringExtra("urls"));
        assertTrue(page.getBooleanExtra("isUrl", false));
        assertFalse(pop.isShowing());
    }

    @Test
    public void campaignPopUpFollowsStatusAndPageFlag() {
        // With status 0 and page flag 100, the pop-up's click opens the invite-code screen instead
        // of a web page.
        campaign(0, 100);
        MainActivity main = openMain();
        later();
        dialogWith(R.id.dialog_icon).findViewById(R.id.dialog_icon).performClick();
        assertEquals(ShareCodeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Clearing Robolectric's record of dialogs means the check below sees only the dialogs
        // from the second openMain().
        ShadowDialog.reset();
        openMain();
        later();
        assertFalse("shown once per run", ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.dialog_icon) != null));

        // The application state is reset before the third open, so a missing pop-up there comes
        // from status 1 and not from the once-per-run rule shown just above.
        TwqApplication.getInstance().setState(-1);
        campaign(1, 0);
        openMain();
        later();
        assertFalse("status 1 is off", ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.dialog_icon) != null));
    }

    /**
     * Rewrites the backend's version record. Mode 0 is shown below as an offer that can be
     * declined, and mode 1 as a forced update with no decline button.
     */
    private JsonObject version(int code, int mode) {
        JsonObject v = db().getAsJsonObject("version");
        v.addProperty("versionCode", code);
        v.addProperty("mode", mode);
        v.addProperty("version", "1.1.0");
        v.addProperty("updateContent", "修复若干问题");
        return v;
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        // serve publishes the bytes at a download address, and that address is stored as the
        // version's download field, so the app fetches exactly these bytes.
        version(2, 0).addProperty("download", serve("apk/ttx-1.1.0.apk", "APK-BYTES".getBytes()));
        MainActivity main = openMain();
        // the installer's file URI is granted under the external storage root, as on a device
        ShadowEnvironment.setExternalStorageDirectory(main.getExternalFilesDir(null).toPath().getParent());
        later();
        AlertDialog offer = offer();
        assertEquals("修复若干问题", ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        // In mode 0 the decline button is visible.
        assertEquals(View.VISIBLE, offer.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The download runs in the background, so the test waits until the install intent has been
        // started.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK must land in the app's external apk directory with its original file name and
        // unchanged bytes.
        File apk = new File(main.getExternalFilesDir("apk"), "ttx-1.1.0.apk");
        assertArrayEquals("APK-BYTES".getBytes(), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void manualVersionCheckSaysUpToDateOrForcesTheUpdate() {
        // The check is run with storage permissions already granted, so it is not stopped by a
        // permission prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VersionActivity screen = Robolectric.buildActivity(VersionActivity.class).setup().get();
        tap(screen.mBtUpdate);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // With the backend's starting version record, the manual check reports that the app is up
        // to date.
        assertEquals("已经是最新版了", ShadowToast.getTextOfLatestToast());

        version(2, 1);
        tap(screen.mBtUpdate);
        AlertDialog forced = offer();
        assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        // Pressing back must leave a mode-1 dialog showing.
        forced.onBackPressed();
        assertTrue("a forced update can't be dismissed", forced.isShowing());
    }

    @Test
    public void notificationPromptOpensSettingsThenLocationPromptPutsAgentOnline() {
        // Turning notifications off makes the first prompt on the main screen the notification
        // one; the location prompt comes after it.
        shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivity main = openMain();
        Dialog notify = dialogWith(R.id.tv_gps);
        assertTrue(((TextView) notify.findViewById(R.id.tv_tip)).getText().toString().contains("通知权限"));
        notify.findViewById(R.id.tv_gps).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        // The settings intent targets this app's own details page through a package: URI.
        assertEquals("package:" + main.getPackageName(), settings.getDataString());

        Dialog location = dialogWith(R.id.tv_save);
        // By the time the location prompt shows, location_granted_time has been stored as a
        // positive time.
        assertTrue((long) sp().get("location_granted_time", 0L) > 0);
        location.findViewById(R.id.tv_save).performClick();
        // Granting both location permissions sets the agent online, both on the home status line
        // and in the backend's loginStatus.
        answerPermission(true, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        CurrentOrderFragment home = main.currentOrderFragment;
        await(() -> "● 当前在线".equals(home.mTvStatus.getText().toString()));
        assertEquals(1, agent().get("loginStatus").getAsInt());
        assertFalse(location.isShowing());
    }

    @Test
    public void refusingLocationTakesAnAgentWithoutOrderOffline() {
        agent().addProperty("loginStatus", 1);
        openMain();
        // Cancelling the location prompt leaves an agent who has a current order online.
        dialogWith(R.id.tv_save).findViewById(R.id.tv_cancel).performClick();
        await(() -> true);
        assertEquals("with a current order the agent stays online", 1, agent().get("loginStatus").getAsInt());

        // Sets agentId to 1 on every order, and resets location_granted_time to 0 so the location
        // prompt shows again on the next open.
        for (JsonElement o : db().getAsJsonArray("orders")) o.getAsJsonObject().addProperty("agentId", 1);
        sp().put("location_granted_time", 0L);
        MainActivity main = openMain();
        // The permission answer is given only once the fragment's locationPending flag is set, so
        // it is not lost.
        await(() -> main.currentOrderFragment.locationPending);
        dialogWith(R.id.tv_save).findViewById(R.id.tv_save).performClick();
        // Denying both permissions here takes the agent offline, both on screen and in the
        // backend.
        answerPermission(false, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        await(() -> "● 已下线".equals(main.currentOrderFragment.mTvStatus.getText().toString()));
        assertEquals(0, agent().get("loginStatus").getAsInt());
    }

    private static MessageActivity openMessages(MainActivity main) {
        tap(main.currentOrderFragment.mIvMessage);
        MessageActivity m = follow(main, MessageActivity.class);
        // The message list loads asynchronously, so the screen is returned only once at least one
        // message has arrived.
        await(() -> !m.messages.isEmpty());
        return m;
    }

    @Test
    public void messageCentreListsTheAgentsMessages() {
        MessageActivity m = openMessages(openMain());
        RecyclerView list = m.recyclerView;
        // Rows are created only by layout, so the list must be measured and laid out before its
        // text can be found.
        lay(list, 1000, 2000);
        assertNotNull(find(list, "系统通知"));
        assertEquals(R.id.tv_message_content, find(list, "欢迎使用，请完善证件信息。").getId());
        assertEquals(R.id.tv_message_time, find(list, "2024-05-01 09:00:00").getId());
        assertEquals(View.GONE, m.emptyLayout.getVisibility());
    }

    @Test
    public void messageCentreLoadsMorePagesAndRefreshes() {
        JsonArray msgs = agent().getAsJsonArray("messages");
        // With 11 messages added to the agent's one existing message there are 12. The first page
        // holds 10, newest first, so it starts with 消息12.
        for (int n = 2; n <= 12; n++) msgs.add(message(n));
        MessageActivity m = openMessages(openMain());
        assertEquals(10, m.messages.size());
        assertEquals("消息12", m.messages.get(0).getTitle());
        // Scrolling to the last row and then reporting an idle scroll state starts the next-page
        // load, which adds the remaining 2 messages; the oldest is the original system notice at
        // index 11.
        m.recyclerView.scrollToPosition(m.recyclerView.getAdapter().getItemCount() - 1);
        lay(m.recyclerView, 400, 300);
        m.recyclerView.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        await(() -> m.messages.size() == 12);
        assertEquals("系统通知", m.messages.get(11).getTitle());

        msgs.add(message(13));
        m.recyclerView.scrollToPosition(0);
        lay(m.recyclerView, 400, 300);
        // Dragging down from y 10 to 600 in 60-pixel steps at the top of the list acts as a
        // pull-to-refresh. The refresh replaces the list with a new first page of 10, headed by
        // 消息13.
        long t = SystemClock.uptimeMillis();
        m.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 600; y += 60) m.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        m.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 600, 0));
        await(() -> "消息13".equals(m.messages.get(0).getTitle()));
        assertEquals(10, m.messages.size());
    }

    @Test
    public void messageCentreLoadsTheNextPageAfterAFailedLoadMore() {
        JsonArray msgs = agent().getAsJsonArray("messages");
        for (int n = 2; n <= 12; n++) msgs.add(message(n));
        MessageActivity m = openMessages(openMain());
        // An entry that is not an object makes the backend's next message call fail.
        msgs.add("broken"); // the server fails the next call
        loadMore(m);
        // The bad entry is removed before the second loadMore. The test then checks that the
        // failed attempt did not advance the page, so the retry still brings in messages 11 and
        // 12.
        msgs.remove(msgs.size() - 1);
        loadMore(m);
        await(() -> m.messages.size() == 12);
        assertEquals("系统通知", m.messages.get(11).getTitle());
    }

    private static void loadMore(MessageActivity m) {
        m.recyclerView.scrollToPosition(m.recyclerView.getAdapter().getItemCount() - 1);
        lay(m.recyclerView, 400, 300);
        m.recyclerView.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // Unlike the inline copy above, this waits for the load to finish, so the failed call is
        // over before the backend data is changed.
        settle();
    }

    /**
     * Builds a backend message with only a title and content.
     */
    private static JsonObject message(int n) {
        JsonObject o = new JsonObject();
        o.addProperty("title", "消息" + n);
        o.addProperty("messageContent", "内容" + n);
        return o;
    }

    @Test
    public void guideTabListsGuidesAndOpensOne() {
        MainActivity main = openMain();
        main.findViewById(R.id.rb_guide).performClick();
        // Lets the tab switch and the guide fragment's setup run before its list is looked up.
        await(() -> true);
        RecyclerView list = main.findViewById(R.id.rv_guide);
        await(() -> list.getAdapter().getItemCount() == 2);
        lay(list, 1000, 2000);
        assertNotNull(find(list, "新手接单指南"));
        tap(list.getChildAt(0).findViewById(R.id.guide_card_view));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(ActionActivity.class.getName(), page.getComponent().getClassName());
        // The captured intent is used to build the real page, so the loaded URL comes from the
        // extras that were actually sent.
        ActionActivity a = Robolectric.buildActivity(ActionActivity.class, page).setup().get();
        String url = shadowOf(a.webView).getLastLoadedUrl();
        // Only the URL's start and end are checked; the Authorization value in between is not
        // fixed.
        assertTrue(url, url.startsWith("https://h5.example/app/guide/1?Authorization="));
        assertTrue(url, url.endsWith(":none&id=1"));
    }
}
