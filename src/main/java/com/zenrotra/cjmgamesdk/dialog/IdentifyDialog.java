/*
 * Collects a name, an ID card number and a phone number, validates them locally, then sends them
 * through IdentifyRequest. Request replies and local validation errors pass through a Handler as
 * codes: 1002 for success, 1003 for a request failure with its message, and 1004 for a local check
 * failure. showDialog must run before initViews because it loads the stored identification entity,
 * which decides whether the close icon is shown. After a successful submit, if IdCardValidator
 * says the holder is not an adult, an IdentifyTipDialog is opened.
 */
package com.zenrotra.cjmgamesdk.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrotra.cjmgamesdk.R;
import com.zenrotra.cjmgamesdk.callback.OnBaseResponseListener;
import com.zenrotra.cjmgamesdk.entity.ActivateEntity;
import com.zenrotra.cjmgamesdk.entity.IdentifityEntity;
import com.zenrotra.cjmgamesdk.network.RequestParams;
import com.zenrotra.cjmgamesdk.request.IdentifyRequest;
import com.zenrotra.cjmgamesdk.utils.AppPrefs;
import com.zenrotra.cjmgamesdk.utils.CommonUtils;
import com.zenrotra.cjmgamesdk.utils.IdCardValidator;

public class IdentifyDialog extends BaseDialog {
    /**
     * This field is static so the handler's success branch can read the number that was submitted.
     * It is overwritten on every submit tap, including taps that fail validation.
     */
    private static String idCard;
    private ImageView ivClose;
    private TextView tvSubmit;
    private EditText etName, etIdCard, etPhone;
    private IdentifyHandler handler;
    private IdentifityEntity identifyEntity;

    private void sendHandlerMessage(int what, String obj) {
        // handler is created in initViews, so calling this method before the views are set up
        // dereferences null.
        Message message = handler.obtainMessage();
        message.obj = obj;
        message.what = what;
        handler.sendMessage(message);
    }

    private void submitIdentify(final String name, final String phone, final String idCard) {
        RequestParams requestParams = RequestParams.create();
        requestParams.put("idCard", idCard);
        requestParams.put("name", name);
        requestParams.put("tel", phone);
        IdentifyRequest identifyRequest = new IdentifyRequest(activity);
        identifyRequest.submit(requestParams, new OnBaseResponseListener() {
            @Override
            public void onFail(String msg) {
                sendHandlerMessage(1003, msg);
            }

            @Override
            public void onSuccess(Object o) {
                handler.sendEmptyMessage(1002);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.cjm_identification;
    }

    @Override
    public void showDialog(Activity activity) {
        ActivateEntity activateEntity = AppPrefs.loadActivateEntity(activity.getApplicationContext());
        // activateEntity is used without a null check, so a stored activation entity must already
        // exist in prefs.
        identifyEntity = activateEntity.getIdentifityEntity();
        super.showDialog(activity);
    }

    @Override
    public void initViews() {
        CommonUtils.setupInputView(rootView);

        // The handler is created on the UI thread, so handleMessage runs there no matter which
        // thread the request listener answers on.
        handler = new IdentifyHandler();

        etName = rootView.findViewById(R.id.cjm_identifi_editName);
        etIdCard = rootView.findViewById(R.id.cjm_identifi_editIdCard);
        etPhone = rootView.findViewById(R.id.cjm_identifi_editPhoneNum);
        tvSubmit = rootView.findViewById(R.id.cjm_identifi_tvSubmit);
        ivClose = rootView.findViewById(R.id.cjm_identifi_ivClose);

        if (identifyEntity != null) {
            // When nameUpState is 1, the close icon is hidden. Because the base class makes the
            // dialog non-cancelable, a successful submit is then the only way to close it.
            if (identifyEntity.getNameUpState() == 1) {//强制实名认证
                ivClose.setVisibility(View.INVISIBLE);
            } else {
                ivClose.setVisibility(View.VISIBLE);
            }
        }

        bindListeners();
    }

    @Override
    public DialogFragment getDialogFragment() {
        return this;
    }

    private void bindListeners() {
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndSubmit();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
    }

    private void validateAndSubmit() {
        idCard = etIdCard.getText().toString();
        String phone = etPhone.getText().toString();
        String name = etName.getText().toString();
        String errorMessage = "";
        // The checks run in order: name, then ID card, then phone. The first failure sets the
        // message and the rest are skipped. For example, a valid name with a bad ID card and a bad
        // phone shows only the ID card message.
        if (!CommonUtils.isValidName(name)) {
            errorMessage = "请填写真实姓名";
        } else if (!IdCardValidator.isValidIdCard(idCard)) {
            errorMessage = "身份证格式有误";
        } else if (!CommonUtils.isValidPhone(phone)) {
            errorMessage = "手机号格式有误";
        } else {
            submitIdentify(name, phone, idCard);
            return;
        }
        // Local errors go through the same handler as request replies, so every toast is raised in
        // one place.
        sendHandlerMessage(1004, errorMessage);
    }

    private class IdentifyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String errorMessage = "";
            switch (msg.what) {
                case 1002:
                    closeDialog();
                    if (context != null)
                        Toast.makeText(context, "认证成功", Toast.LENGTH_SHORT).show();
                    // Adulthood is judged from the static idCard, which holds the value of the tap
                    // that led to this success.
                    if (!IdCardValidator.isAdult(idCard)) {//不满18周岁
                        IdentifityEntity identifityEntity = new IdentifityEntity();
                        identifityEntity.setMyState(2);
                        IdentifyTipDialog identifyTipDialog = new IdentifyTipDialog();
                        // The tip dialog loads its own entity from prefs in its showDialog, so its
                        // wording follows the stored state.
                        identifyTipDialog.showDialog(activity);
                    }
                    return;
                case 1003:
                    errorMessage = (String) msg.obj;
                    if (context != null)
                        Toast.makeText(context, "认证失败：" + errorMessage, Toast.LENGTH_SHORT).show();
                    return;
                case 1004:
                    errorMessage = (String) msg.obj;
                    if (context != null)
                        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                    return;
            }
        }
    }

}
