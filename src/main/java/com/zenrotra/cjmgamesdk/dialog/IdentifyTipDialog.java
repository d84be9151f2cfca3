/*
 * Shows a tip whose text and buttons depend on the stored identification entity's myState value: 0
 * means not identified, 1 means identified, and 2 means under 18. showDialog loads the entity from
 * prefs before the base class adds the fragment, and initViews applies it once the views exist.
 * The buttons open IdentifyDialog, close the tip, or finish the activity and end the process.
 */
package com.zenrotra.cjmgamesdk.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.zenrotra.cjmgamesdk.R;
import com.zenrotra.cjmgamesdk.entity.ActivateEntity;
import com.zenrotra.cjmgamesdk.entity.IdentifityEntity;
import com.zenrotra.cjmgamesdk.utils.AppPrefs;

public class IdentifyTipDialog extends BaseDialog {
    private TextView tvTip, btnIdentify, btnEnterGame, btnExitGame;
    private IdentifityEntity identifyEntity;

    @Override
    public int getLayoutId() {
        return R.layout.cjm_identifi_tip;
    }

    @Override
    public void showDialog(Activity activity) {
        ActivateEntity activateEntity = AppPrefs.loadActivateEntity(activity.getApplicationContext());
        // As in IdentifyDialog, the stored activation entity is dereferenced directly and must
        // exist.
        identifyEntity = activateEntity.getIdentifityEntity();
        super.showDialog(activity);
    }

    @Override
    public void initViews() {
        tvTip = rootView.findViewById(R.id.cjm_identifi_tip_tvTip);
        btnIdentify = rootView.findViewById(R.id.cjm_identifi_tip_tvIdentifi);
        btnEnterGame = rootView.findViewById(R.id.cjm_identifi_tip_tvEnterGame);
        btnExitGame = rootView.findViewById(R.id.cjm_identifi_tip_tvExitGame);
        updateView();
        bindListeners();
    }

    private void updateView() {
        // When no entity is stored, the text and button visibility stay as the layout defines
        // them, but the listeners are still bound.
        if (identifyEntity == null)
            return;

        if (identifyEntity.getMyState() == 0) {//未实名认证
            if (context != null) {
                // Each display to an unidentified user lowers the stored remind count by one; for
                // example, 3 becomes 2.
                int remindNum = AppPrefs.getIdentityRemindNum(context);
                AppPrefs.setIdentityRemindNum(context, remindNum - 1);
            }
            tvTip.setText("您还未进行实名认证，登记实名信息后可深度体验!");

            // In the forced case, enter-game is hidden and exit is shown, so the player must
            // either identify or quit. The return skips the shared tail that would show enter-game
            // again.
            if (identifyEntity.getNameUpState() == 1) {//需要强制实名认证
                btnIdentify.setVisibility(View.VISIBLE);
                btnEnterGame.setVisibility(View.GONE);//阻断
                btnExitGame.setVisibility(View.VISIBLE);//退出游戏
                return;
            } else {
                btnIdentify.setVisibility(View.VISIBLE);
            }
        } else if (identifyEntity.getMyState() == 1) {//已实名认证
            tvTip.setText("您已实名认证");
            btnIdentify.setVisibility(View.GONE);
        } else if (identifyEntity.getMyState() == 2) {//未满18周岁
            if (context != null) {
                // For a minor, the remind count is reset to zero.
                AppPrefs.setIdentityRemindNum(context, 0);
            }
            tvTip.setText("根据国家新闻出版署要求，严格控制未成年人使用网络游戏时段、时长。每日22时至次日8时，网络游戏企业不得以任何形式为未成年人提供游戏服务。网络游戏企业向未成年人提供游戏服务的时长，法定节假日每日累计不得超过3小时，其他时间每日累计不得超过1.5小时，请合理安排游戏时间！");
            btnIdentify.setVisibility(View.GONE);
            btnEnterGame.setVisibility(View.VISIBLE);
            btnExitGame.setVisibility(View.GONE);
            identifyEntity.getFcmState();
            return;
        } else {
            // Any other myState value leaves the buttons as the layout defines them.
            return;
        }
        btnEnterGame.setVisibility(View.VISIBLE);
        btnExitGame.setVisibility(View.GONE);
    }

    @Override
    public DialogFragment getDialogFragment() {
        return this;
    }

    private void bindListeners() {
        btnIdentify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    // The new IdentifyDialog is its own fragment instance, so it stays up after
                    // this tip closes.
                    new IdentifyDialog().showDialog(activity);
                }
                closeDialog();
            }
        });

        btnEnterGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入游戏
                closeDialog();
            }
        });

        btnExitGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    // finish closes the activity first, and then System.exit ends the whole
                    // process with status 0.
                    activity.finish();
                }
                System.exit(0);
            }
        });

    }
}
