/*
 * Checks the invite-code screen, its saved posters and the invitee lists for a logged-in agent.
 * The setup grants storage permissions and routes the first two images written to MediaStore into
 * in-memory streams. The tests then read the drawn and saved QR codes back with ZXing. Native
 * graphics mode gives the bitmaps real pixels, which the QR decode needs.
 */
package com.calbemex.cxlp.ttwq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.calbemex.cxlp.ttwq.ui.activity.InviteListActivity;
import com.calbemex.cxlp.ttwq.ui.activity.InviteSecListActivity;
import com.calbemex.cxlp.ttwq.ui.activity.ShareCodeActivity;
import com.calbemex.cxlp.ttwq.ui.activity.WebViewActivity;
import com.calbemex.cxlp.ttwq.ui.activity.cash.InviteEarningActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.util.Map;

/** Jobs: my invite codes (QR, saved posters, rules, invitees, withdrawable amount), the invite list and an invitee's own invites. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InvitesTest extends AppTest {
    /** The gallery's first two images, as the app writes them. */
    private final ByteArrayOutputStream[] gallery = {new ByteArrayOutputStream(), new ByteArrayOutputStream()};

    @Before
    public void logIn() throws Exception {
        // Permissions are granted before any screen opens, so saving a poster is not stopped by a
        // permission prompt.
        login();
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (int i = 0; i < gallery.length; i++) {
            // Images are caught at the content URIs ending /1 and /2, which the tests expect the
            // app's first and second saves to use.
            shadowOf(app().getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + (i + 1)), gallery[i]);
        }
    }

    /** What a phone reading the shown QR code gets, or null while none is shown. */
    private static String scan(ImageView v) {
        // Returns null while the ImageView holds no bitmap, so callers can wait until the code has
        // been drawn.
        return v.getDrawable() instanceof BitmapDrawable ? scan(((BitmapDrawable) v.getDrawable()).getBitmap()) : null;
    }

    /** What a phone reading the QR code in the n-th saved image gets. */
    private String scanSaved(int n) {
        // The saved image is decoded back from its JPEG bytes, so this checks the file actually
        // written, not the screen.
        byte[] jpeg = gallery[n - 1].toByteArray();
        return scan(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length));
    }

    private static String scan(Bitmap b) {
        if (b == null) return null;
        int[] px = new int[b.getWidth() * b.getHeight()];
        // The pixels are copied row by row into one int array, which is what RGBLuminanceSource
        // reads.
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px))),
                    Map.of(DecodeHintType.TRY_HARDER, true)).getText();
        } catch (Exception e) {
            // Any decode failure gives null, so a code that is not drawn yet or cannot be read
            // looks the same as no code.
            return null;
        }
    }

    private static ShareCodeActivity share() {
        ShareCodeActivity a = Robolectric.buildActivity(ShareCodeActivity.class).setup().get();
        // Returned only after inviteCode is set, that is, once the screen's data has loaded.
        await(() -> a.inviteCode != null);
        return a;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // a common phone, narrower than the 375 dp poster canvas
    public void shareScreenShowsEachTabsInviteCodeAndInvitees() {
        // Withdrawing 100 from the 268.5 balance leaves 168.5, which both the invite screen and
        // the earnings screen must show.
        withdraw("100");
        ShareCodeActivity a = share();
        await(() -> scan(a.mIvCode) != null);
        assertEquals("https://h5.example/app/invite/ttx?code=TT1001", scan(a.mIvCode));
        assertEquals("可提现金额 ¥168.5", a.mTvCashMoney.getText().toString());
        assertNotNull(find(a.mRecycler, "139****0001"));
        // Each tab lists only its own invitees, so the second tab's invitee is absent here.
        assertNull(find(a.mRecycler, "136****0003"));
        tap(a.findViewById(R.id.tv_rule_detail));
        // On the first tab, tapping the detail link saves the poster at once, and its QR code
        // matches the one on screen.
        assertEquals("https://h5.example/app/invite/ttx?code=TT1001", scanSaved(1));

        tap(a.mTvTab2);
        await(() -> "https://h5.example/app/invite?code=TT1001".equals(scan(a.mIvCode)));
        await(() -> find(a.mRecycler, "136****0003") != null);
        assertNull(find(a.mRecycler, "139****0001"));
        tap(a.findViewById(R.id.tv_rule_detail));
        // On the second tab, the same link opens a dialog, and the poster is saved only after the
        // dialog's save button is pressed.
        tap(dialogWith(R.id.tv_save).findViewById(R.id.tv_save));
        assertEquals("https://h5.example/app/invite?code=TT1001", scanSaved(2));
        tap(a.mTvRule);
        Intent rule = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), rule.getComponent().getClassName());
        assertEquals("https://h5.example/app/invite/rule", rule.getStringExtra("urls"));
        tap(a.findViewById(R.id.tv_cash));
        InviteEarningActivity earn = follow(a, InviteEarningActivity.class);
        await(() -> earn.data != null);
        assertEquals("168.5", earn.mTvNewBalance.getText().toString());
    }

    @Test
    public void inviteListOpensAnInviteesOwnInvites() {
        ShareCodeActivity a = share();
        tap(a.mFlCheckAll);
        InviteListActivity list = follow(a, InviteListActivity.class);
        View root = list.getWindow().getDecorView();
        await(() -> find(root, "139****0001") != null);
        assertNull(find(root, "136****0003"));
        tapText(root, "139****0001");
        InviteSecListActivity sec = follow(list, InviteSecListActivity.class);
        await(() -> find(sec.mRecycler, "137****0002") != null);
        // The follow-up screen is opened with the tapped invitee's uid, 2001.
        assertEquals("2001", sec.uid);
    }
}
