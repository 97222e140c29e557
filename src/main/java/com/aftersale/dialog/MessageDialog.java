/*
 * Builds a confirm and cancel message dialog on top of BaseDialog.Builder. The constructor
 * inflates dialog_message at once, so the text setters write straight into its views and may be
 * called in any order. create() then wires both buttons to the dialog it has just made.
 */
package com.aftersale.dialog;

import android.content.Context;
import android.widget.TextView;

import com.aftersale.common.BaseDialog;
import com.example.iDengBao.PlaceOrder.R;

/** A message with a confirm and a cancel button; both close it, and confirm tells the listener. */
public final class MessageDialog {

    public interface OnListener {
        void onConfirm(BaseDialog dialog);
    }

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            // This must run before any setter, because setTitle and the others look their views up
            // in this inflated content.
            setContentView(R.layout.dialog_message);
        }

        public Builder setTitle(CharSequence text) {
            ((TextView) findViewById(R.id.message_title)).setText(text);
            return this;
        }

        public Builder setMessage(CharSequence text) {
            ((TextView) findViewById(R.id.message_text)).setText(text);
            return this;
        }

        public Builder setConfirm(CharSequence text) {
            ((TextView) findViewById(R.id.confirm)).setText(text);
            return this;
        }

        public Builder setCancel(CharSequence text) {
            ((TextView) findViewById(R.id.cancel)).setText(text);
            return this;
        }

        public Builder setListener(OnListener listener) {
            // Only the last listener set is kept. With none set, confirm only closes the dialog.
            mListener = listener;
            return this;
        }

        @Override
        public BaseDialog create() {
            BaseDialog dialog = super.create();
            // Dismiss runs before the callback, so the listener receives a dialog that is already
            // dismissed.
            findViewById(R.id.confirm).setOnClickListener(v -> {
                dialog.dismiss();
                if (mListener != null) {
                    mListener.onConfirm(dialog);
                }
            });
            // Cancel only dismisses, and no callback reports it to the listener.
            findViewById(R.id.cancel).setOnClickListener(v -> dialog.dismiss());
            return dialog;
        }
    }
}
