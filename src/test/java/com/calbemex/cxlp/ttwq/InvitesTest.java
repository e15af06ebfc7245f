package com.calbemex.cxlp.ttwq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.calbemex.cxlp.ttwq.ui.activity.InviteListActivity;
import com.calbemex.cxlp.ttwq.ui.activity.InviteSecListActivity;
import com.calbemex.cxlp.ttwq.ui.activity.ShareCodeActivity;
import com.calbemex.cxlp.ttwq.ui.activity.WebViewActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Jobs: my invite codes (QR, rules, invitees, withdrawable amount), the invite list and an invitee's own invites. */
public class InvitesTest extends AppTest {

    @Before
    public void logIn() throws Exception { login(); }

    /** What a phone reading the shown QR code gets, or null while none is shown. */
    private static String scan(ImageView v) {
        if (!(v.getDrawable() instanceof BitmapDrawable)) return null;
        Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
        } catch (Exception e) {
            return null;
        }
    }

    private static ShareCodeActivity share() {
        ShareCodeActivity a = Robolectric.buildActivity(ShareCodeActivity.class).setup().get();
        await(() -> a.inviteCode != null);
        return a;
    }

    @Test
    public void shareScreenShowsEachTabsInviteCodeAndInvitees() {
        ShareCodeActivity a = share();
        await(() -> scan(a.mIvCode) != null);
        assertEquals("https://h5.example/app/invite/ttx?code=TT1001", scan(a.mIvCode));
        assertEquals("可提现金额 ¥40", a.mTvCashMoney.getText().toString());
        assertNotNull(find(a.mRecycler, "139****0001"));
        assertNull(find(a.mRecycler, "136****0003"));

        tap(a.mTvTab2);
        await(() -> "https://h5.example/app/invite?code=TT1001".equals(scan(a.mIvCode)));
        await(() -> find(a.mRecycler, "136****0003") != null);
        assertNull(find(a.mRecycler, "139****0001"));
        tap(a.mTvRule);
        Intent rule = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), rule.getComponent().getClassName());
        assertEquals("https://h5.example/app/invite/rule", rule.getStringExtra("urls"));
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
        assertEquals("2001", sec.uid);
    }
}
