/*
 * Builds a dialog from an inflated layout. A Builder subclass inflates its content view early, so
 * callers can fill its views through findViewById before create() wraps it in a BaseDialog with
 * the chosen window animation. The self-typed parameter B lets a subclass's setters chain without
 * casts.
 */
package com.aftersale.common;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.example.iDengBao.PlaceOrder.R;

/** A dialog with no title, built by its Builder from a layout. */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        // Every dialog uses the exit_dialog theme, and the constructor offers no other style.
        super(context, R.style.exit_dialog);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder> {

        protected final Context mContext;
        private View mContentView;
        private int mAnimStyle;

        public Builder(Context context) {
            mContext = context;
        }

        public B setContentView(int layoutId) {
            // Inflating against a throwaway FrameLayout with attachToRoot false gives the root its
            // layout params but leaves the view unattached.
            mContentView = LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false);
            return (B) this;
        }

        /** The window animations of the dialog, such as R.style.IOSAnimStyle. */
        public B setAnimStyle(int animStyle) {
            mAnimStyle = animStyle;
            return (B) this;
        }

        /** A view of the content, before the dialog is created. */
        public <V extends View> V findViewById(int id) {
            // The result is cast to whatever type V the caller assigns it to, so a wrong type
            // fails at the caller with a ClassCastException.
            return mContentView.findViewById(id);
        }

        public BaseDialog create() {
            BaseDialog dialog = new BaseDialog(mContext);
            dialog.setContentView(mContentView);
            // mAnimStyle stays 0 unless setAnimStyle was called before create().
            dialog.getWindow().setWindowAnimations(mAnimStyle);
            return dialog;
        }

        public BaseDialog show() {
            BaseDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
