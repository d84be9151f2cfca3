/*
 * Offers an update described by the stored activation entity and, when the user confirms,
 * downloads the file at its link into the cache. showDialog loads the entity before the fragment
 * is added. onSaveInstanceState saves the entity and onCreateView restores it before the base
 * inflation, so initViews still has it after a recreate. A must-update entity hides cancel and
 * keeps the dialog open while the download starts.
 */
package com.zenrotra.cjmgamesdk.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrotra.cjmgamesdk.R;
import com.zenrotra.cjmgamesdk.entity.ActivateEntity;
import com.zenrotra.cjmgamesdk.network.loader.FileDownloader;
import com.zenrotra.cjmgamesdk.utils.AppPrefs;
import com.zenrotra.cjmgamesdk.utils.FileCache;

import java.io.File;

/**
 * 更新对话框
 *
 */
public class UpdateDialog extends BaseDialog {
    private TextView tvContent, tvCancel, tvConfirm;
    private ActivateEntity activateEntity;
    private Bundle bundle;

    @Override
    public int getLayoutId() {
        return R.layout.cjm_update;
    }

    @Override
    public void showDialog(Activity activity) {
        activateEntity = AppPrefs.loadActivateEntity(activity);
        bundle = new Bundle();
        bundle.putSerializable("activateEntity", activateEntity);
        super.showDialog(activity);
    }

    @Override
    public void initViews() {
        tvContent = rootView.findViewById(R.id.cjm_update_tvContent);
        tvCancel = rootView.findViewById(R.id.cjm_update_tvCancel);
        tvConfirm = rootView.findViewById(R.id.cjm_update_tvConfirm);

        if (activateEntity != null) {
            tvContent.setText(activateEntity.getExplain());
            if (activateEntity.isMust()) {//强制更新
                tvCancel.setVisibility(View.GONE);
            }
        }

        bindListeners();
    }

    @Override
    public DialogFragment getDialogFragment() {
        return this;
    }

    private void bindListeners() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a recreate, context is never set because showDialog did not run, so
                // confirming only closes the dialog.
                if (activateEntity == null || context == null) {
                    closeDialog();
                    return;
                }
                // A non-forced update closes first, but the download starts in both cases.
                if (!activateEntity.isMust()) {//非强制更新，确认后关闭对话框
                    closeDialog();
                }

                // The file name is name plus version plus ".zip". Passing it through File.getName
                // keeps only the last path segment, so a name "a/b" with version "2" gives
                // "b2.zip".
                String fileName = new File(activateEntity.getName() + activateEntity.getVer() + ".zip").getName();

                String url = activateEntity.getLink();
                //下载资源
                FileDownloader.download(context, url, FileCache.getApkCacheFile(context, fileName));
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The entity is restored before super.onCreateView because that call runs initViews, which
        // reads activateEntity.
        if (savedInstanceState != null) {
            activateEntity = (ActivateEntity) savedInstanceState.getSerializable("activateEntity");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("activateEntity", activateEntity);
    }
}
