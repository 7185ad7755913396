/*
 * Shows an update prompt with content text and cancel and confirm buttons. onCreateContentView
 * inflates the layout, looks up the three TextViews and binds both buttons to this popup's
 * onClick. onClick forwards each tap to the listener set through setOnUpdataClickListener. The
 * popup does not dismiss itself on either tap.
 */
package com.lc.shuxiangpingshun.popupwindow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.shuxiangpingshun.R;
import com.lc.shuxiangpingshun.bean.VersionsBean;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

import razerdp.basepopup.BasePopupWindow;

public class UpdatePop extends BasePopupWindow implements View.OnClickListener {
    private TextView tvCancel, tvAffirm, tvContent;

    private OnUpdataClickListener onUpdataClickListener;

    public UpdatePop(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popupwindow_update);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvAffirm = view.findViewById(R.id.tv_affirm);
        tvContent = view.findViewById(R.id.tv_content);
        bindEvent();
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        return view;
    }

    /**
     * Uses the TextViews found in onCreateContentView, so it must run after the content view
     * exists, and ret.list must be non-null.
     */
    public void setData(VersionsBean ret) {
        // appgx == 1 marks a forced update, so cancelling is not offered
        if (ret.list.appgx == 1) {
            tvCancel.setVisibility(View.GONE);
        } else {
            // Restoring VISIBLE matters when the same popup is reused: after a forced update has
            // hidden cancel, a later appgx of 0 or 2 shows it again.
            tvCancel.setVisibility(View.VISIBLE);
        }
        tvContent.setText(ret.list.content);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            onUpdataClickListener.cancelClick();
        } else if (id == R.id.tv_affirm) {
            onUpdataClickListener.affirmClick();
        }
    }

    private void bindEvent() {
        tvCancel.setOnClickListener(this);
        tvAffirm.setOnClickListener(this);
    }

    public void setOnUpdataClickListener(OnUpdataClickListener onUpdataClickListener) {
        this.onUpdataClickListener = onUpdataClickListener;
    }

    public interface OnUpdataClickListener {
        void cancelClick();

        void affirmClick();
    }
}
