/*
 * Binds AuditLog entries into item_audit_log rows, showing stage title and status description. The
 * description colour depends on whether status is 2. The audit time line appears only for non-zero
 * statuses.
 */
package ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.AuditLog;

import org.jetbrains.annotations.NotNull;

import app.common2.DateFormatter;

import base.BaseAdapter;

public final class AuditLogAdapter extends BaseAdapter<AuditLog, BaseViewHolder> {
    public AuditLogAdapter() {
        super(R.layout.item_audit_log, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, @NotNull AuditLog auditLog) {
        baseViewHolder.setText(R.id.tv_verify_title, auditLog.getStageTitle());
        baseViewHolder.setText(R.id.tv_verify_des, auditLog.getStatusDesc());
        TextView tvDes = baseViewHolder.getView(R.id.tv_verify_des);
        tvDes.setText(auditLog.getStatusDesc());
        // Status 2 gets one colour and every other status gets the second.
        tvDes.setTextColor(Color.parseColor(auditLog.getStatus() == 2 ? "#C02723" : "#405AE3"));
        TextView tvTime = baseViewHolder.getView(R.id.tv_verify_time);
        // Status 0 hides the time row with GONE, so it takes no space; any other status shows the
        // time under the label "审核时间：" (audit time).
        if (auditLog.getStatus() != 0) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText("审核时间：" + DateFormatter.instance.formatTimestamp(auditLog.getAuditTime(), "yyyy-MM-dd HH:mm:ss"));
        } else {
            tvTime.setVisibility(View.GONE);
        }
    }
}
