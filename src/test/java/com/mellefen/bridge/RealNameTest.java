/*
 * Checks the SDK's start-up against SdkServer. Activation is saved, and the forced real-name tip
 * leads to the form. The form rejects bad fields locally and sends good ones, the server's answers
 * are toasted and saved, and an offered update is installed. configure forces real-name for every
 * test, and the update test switches it off again before startGame. Dialogs are found with
 * awaitDialog and clicked by view id through rootView.
 */
package com.mellefen.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenrotra.cjmgamesdk.CJMPlatform;
import com.zenrotra.cjmgamesdk.R;
import com.zenrotra.cjmgamesdk.callback.AdCJMResultCallback.CJMCallbackEnum;
import com.zenrotra.cjmgamesdk.callback.OnHttpRequestListener;
import com.zenrotra.cjmgamesdk.dialog.BaseDialog;
import com.zenrotra.cjmgamesdk.dialog.IdentifyDialog;
import com.zenrotra.cjmgamesdk.dialog.IdentifyTipDialog;
import com.zenrotra.cjmgamesdk.dialog.UpdateDialog;
import com.zenrotra.cjmgamesdk.entity.ActivateEntity;
import com.zenrotra.cjmgamesdk.network.AdConfig;
import com.zenrotra.cjmgamesdk.network.HttpClient;
import com.zenrotra.cjmgamesdk.network.RequestParams;
import com.zenrotra.cjmgamesdk.utils.AppPrefs;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cjmserver.SdkServer;

/** The SDK's start-up: activation, the real-name tip and form, updates. */
public class RealNameTest extends AppTestBase {
    /**
     * Born 2015-01-01 and passing IdCardValidator, so it is a valid ID of a minor.
     */
    private static final String MINOR_ID = "110105201501010017";

    @Override
    protected void configure(SdkServer server) {
        // The update test changes this field again before startGame, so it is still open to change
        // until the game starts.
        server.forced = true;
    }

    private static void click(BaseDialog dialog, int id) {
        dialog.rootView.findViewById(id).performClick();
    }

    private static int visibility(BaseDialog dialog, int id) {
        return dialog.rootView.findViewById(id).getVisibility();
    }

    @Test
    public void startUpSavesTheActivationAndShowsTheForcedTip() {
        startGame();
        IdentifyTipDialog tip = awaitDialog(IdentifyTipDialog.class);
        ActivateEntity saved = AppPrefs.loadActivateEntity(activity);
        // State 0 is what a start without a verified name saves; after a minor's submission the
        // tests expect 2.
        assertEquals(0, saved.getIdentifityEntity().getMyState());
        assertFalse(AppPrefs.isFirstActivate(activity));

        assertEquals(View.VISIBLE, visibility(tip, R.id.cjm_identifi_tip_tvIdentifi));
        // Forced: the tip offers to verify or to exit, but not to enter the game.
        assertEquals(View.GONE, visibility(tip, R.id.cjm_identifi_tip_tvEnterGame));
        assertEquals(View.VISIBLE, visibility(tip, R.id.cjm_identifi_tip_tvExitGame));
        // Each showing of the tip counts reminders down: 2 after the start-up tip, 1 after another
        // one.
        assertEquals(2, AppPrefs.getIdentityRemindNum(activity));
        new IdentifyTipDialog().showDialog(activity);
        idle(10);
        assertEquals(1, AppPrefs.getIdentityRemindNum(activity));
    }

    @Test
    public void initWithoutGameIdFails() {
        startGame();
        // The meta-data is removed after the first init, so only this second init lacks the game
        // id.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = null;
        List<String> results = new ArrayList<>();
        CJMPlatform.getInstance().init(activity, (which, data) -> results.add(which + " " + data));
        idle(10);
        // The failure arrives through the callback exactly once, with the SDK's message.
        assertEquals(List.of(CJMCallbackEnum.CJM_INIT_FAIL + " gameID为空"), results);
    }

    private IdentifyDialog openForm() {
        startGame();
        click(awaitDialog(IdentifyTipDialog.class), R.id.cjm_identifi_tip_tvIdentifi);
        IdentifyDialog form = awaitDialog(IdentifyDialog.class);
        // A name field wider than the close icon shows that the form was laid out with real
        // widths.
        assertTrue(form.rootView.findViewById(R.id.cjm_identifi_editName).getWidth()
                > form.rootView.findViewById(R.id.cjm_identifi_ivClose).getWidth());
        return form;
    }

    private static void submit(IdentifyDialog form, String name, String idCard, String phone) {
        ((EditText) form.rootView.findViewById(R.id.cjm_identifi_editName)).setText(name);
        ((EditText) form.rootView.findViewById(R.id.cjm_identifi_editIdCard)).setText(idCard);
        ((EditText) form.rootView.findViewById(R.id.cjm_identifi_editPhoneNum)).setText(phone);
        click(form, R.id.cjm_identifi_tvSubmit);
        // The short idle lets the submit's toast or request start on the main looper.
        idle(10);
    }

    @Test
    public void formToastsEachBadFieldAndSendsNothing() {
        IdentifyDialog form = openForm();
        // Each submit breaks one field: first a Latin name, then an ID whose last character is
        // wrong, then a phone number starting with 12.
        submit(form, "Tom", MINOR_ID, "13800138000");
        assertEquals("请填写真实姓名", ShadowToast.getTextOfLatestToast());
        submit(form, "张三", "110105201501010018", "13800138000");
        assertEquals("身份证格式有误", ShadowToast.getTextOfLatestToast());
        submit(form, "张三", MINOR_ID, "12800138000");
        assertEquals("手机号格式有误", ShadowToast.getTextOfLatestToast());
        idle(500);
        // Three toasts, one for each bad field, and the saved state stays 0, so nothing was saved.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(0, AppPrefs.loadActivateEntity(activity).getIdentifityEntity().getMyState());
    }

    @Test
    public void minorSubmissionIsSavedAndGetsTheMinorsNotice() {
        IdentifyDialog form = openForm();
        // A name with a middle dot is accepted.
        submit(form, "张·三", MINOR_ID, "13800138000");
        assertTrue(waitFor(() -> "认证成功".equals(ShadowToast.getTextOfLatestToast())));
        // State 2 is saved for a minor.
        assertEquals(2, AppPrefs.loadActivateEntity(activity).getIdentifityEntity().getMyState());
        assertTrue(waitFor(() -> dialog(IdentifyDialog.class) == null));
        IdentifyTipDialog notice = awaitDialog(IdentifyTipDialog.class);
        String tip = ((TextView) notice.rootView.findViewById(R.id.cjm_identifi_tip_tvTip)).getText().toString();
        assertTrue(tip, tip.startsWith("根据国家新闻出版署要求"));
        // Unlike the forced tip, this notice lets the minor enter the game.
        assertEquals(View.VISIBLE, visibility(notice, R.id.cjm_identifi_tip_tvEnterGame));
    }

    @Test
    public void unreachableServerIsToastedAsAFailure() {
        IdentifyDialog form = openForm();
        // The server is stopped after the form has opened, so only the submit fails.
        server.stop();
        submit(form, "张三", MINOR_ID, "13800138000");
        assertTrue(waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("认证失败：")));
        // A failed request leaves the saved state at 0.
        assertEquals(0, AppPrefs.loadActivateEntity(activity).getIdentifityEntity().getMyState());
    }

    @Test
    public void answerWithACodeOtherThanOneIsAnError() {
        startGame();
        List<String> results = new ArrayList<>();
        // Empty RequestParams sent to the identify URL; the server answers with a code other than
        // 1, which goes to onError with the server's message.
        new HttpClient(activity).send(new RequestParams(), AdConfig.identifyUrl, new OnHttpRequestListener() {
            @Override
            public void onSuccess(String msg, String data) {
                results.add("success " + msg);
            }

            @Override
            public void onError(String msg) {
                results.add("error " + msg);
            }
        });
        assertTrue(waitFor(() -> !results.isEmpty()));
        assertEquals(List.of("error 实名信息不完整"), results);
    }

    @Test
    public void updateOnOfferIsDownloadedAndInstalled() {
        // Not forced here, unlike the other tests in this class.
        server.forced = false;
        server.updateOnOffer = true;
        startGame();
        click(awaitDialog(UpdateDialog.class), R.id.cjm_update_tvConfirm);
        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apkCache = new File(activity.getExternalCacheDir(), "apkCache");
        // The .apk must hold bytes, and the .zip with the same name must be gone.
        assertTrue(new File(apkCache, "bridge2.0.apk").length() > 0);
        assertFalse(new File(apkCache, "bridge2.0.zip").exists());
        // Confirming also closes the update dialog.
        assertNull(dialog(UpdateDialog.class));
        assertNotNull(install.getData());
    }
}
