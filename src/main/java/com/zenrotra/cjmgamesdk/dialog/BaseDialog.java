/*
 * Base class for the SDK dialogs. Each subclass supplies a layout id, a view setup and the
 * fragment to add. showDialog commits that fragment on the UI thread, and onCreateView inflates
 * the layout into rootView before calling initViews, so subclasses may use rootView from initViews
 * onward. A showing flag blocks a second show until close, cancel, dismiss or destroy clears it.
 */
package com.zenrotra.cjmgamesdk.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 对话框基类
 *
 */
public abstract class BaseDialog extends DialogFragment {

    public Activity activity;
    public Context context;
    public View rootView;
    /**
     * This flag is read and set inside the UI-thread runnable. Setting it before the transaction
     * makes a second queued show return early.
     */
    private boolean showing = false;

    public abstract int getLayoutId();

    public void showDialog(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (showing)
                    return;
                showing = true;
                BaseDialog.this.activity = activity;
                // context is assigned only here, so a fragment the system recreates without going
                // through showDialog has a null context and activity.
                context = activity.getApplicationContext();
                FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
                // The fragment's toString result is used as its tag.
                transaction.add(getDialogFragment(), getDialogFragment() + "");
                // Committing with state loss allowed lets a show requested after the activity
                // saved its state go through instead of throwing.
                transaction.commitAllowingStateLoss();
            }
        });
    }

    public abstract void initViews();

    public abstract DialogFragment getDialogFragment();

    public void closeDialog() {
        dismissAllowingStateLoss();
        showing = false;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        showing = false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        showing = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        showing = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // A non-cancelable dialog ignores Back and outside touches, so only closeDialog or a
        // dismiss from code closes it.
        setCancelable(false);
        rootView = inflater.inflate(getLayoutId(), container, false);
        initViews();
        return rootView;
    }
}
