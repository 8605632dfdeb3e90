/*
 * Builds a plain Dialog in code: a padded vertical column of title, message, a content frame and a
 * row with the negative button left of the positive. Title, message and both buttons start hidden,
 * and each setter shows its part and returns this, so calls chain before show(). setContentView
 * replaces whatever the frame held.
 */
package com.zentelin.iphone.launcher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with a title, a message or a content view, and two buttons. A button calls its
 * listener and does not close the dialog by itself; a button without a listener just closes it.
 */
public class MaterialDialog {
    private final Dialog mDialog;
    private final TextView mTitle;
    private final TextView mMessage;
    private final FrameLayout mContent;
    private final Button mPositive;
    private final Button mNegative;

    public MaterialDialog(Context context) {
        mDialog = new Dialog(context);
        // 16 dp in pixels: at a density of 2.0 this is 32 px on each side.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        mTitle = new TextView(context);
        // A plain number here is taken in sp, so the title follows the user's font scale.
        mTitle.setTextSize(20);
        mTitle.setVisibility(View.GONE);
        mMessage = new TextView(context);
        mMessage.setVisibility(View.GONE);
        mContent = new FrameLayout(context);
        LinearLayout buttons = new LinearLayout(context);
        mNegative = new Button(context);
        mPositive = new Button(context);
        mNegative.setVisibility(View.GONE);
        mPositive.setVisibility(View.GONE);
        buttons.addView(mNegative);
        buttons.addView(mPositive);
        root.addView(mTitle);
        root.addView(mMessage);
        root.addView(mContent);
        root.addView(buttons);
        // Must come before setContentView, because a window feature requested after content is set
        // throws.
        mDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
    }

    public MaterialDialog setTitle(int resId) {
        mTitle.setText(resId);
        mTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public MaterialDialog setMessage(int resId) {
        mMessage.setText(resId);
        mMessage.setVisibility(View.VISIBLE);
        return this;
    }

    private MaterialDialog setButton(Button button, int resId, View.OnClickListener listener) {
        button.setText(resId);
        button.setVisibility(View.VISIBLE);
        // A null listener becomes one that dismisses; a given listener replaces that, so it has to
        // call dismiss itself if the dialog should close.
        button.setOnClickListener(listener != null ? listener : v -> dismiss());
        return this;
    }

    public MaterialDialog setPositiveButton(int resId, View.OnClickListener listener) {
        return setButton(mPositive, resId, listener);
    }

    public MaterialDialog setNegativeButton(int resId, View.OnClickListener listener) {
        return setButton(mNegative, resId, listener);
    }

    public MaterialDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mDialog.setOnDismissListener(listener);
        return this;
    }

    public void setContentView(View view) {
        mContent.removeAllViews();
        // A view still held by another parent is detached first, since addView throws for a view
        // that already has a parent.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mContent.addView(view);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }
}
