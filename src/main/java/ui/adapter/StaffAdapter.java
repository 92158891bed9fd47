/*
 * Binds StaffBean items into item_staff rows for a load-more list. Each row has a circular avatar
 * or a default icon, the user name, and a role line. A row is marked "（本人）" (self) when its mobile
 * matches the signed-in user. The operate group shows only when the signed-in user is a company
 * admin, and on the admin's own row the exit button is hidden.
 */
package ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.StaffBean;
import com.lorrenia.tes.model.bean.UserBean;

import org.jetbrains.annotations.NotNull;

import app.common.UserManager;

import app.rx.UiExtensions;

import base.BaseAdapter;

import com.chad.library.adapter.base.module.LoadMoreModule;

public final class StaffAdapter extends BaseAdapter<StaffBean, BaseViewHolder> implements LoadMoreModule {
    public StaffAdapter() {
        super(R.layout.item_staff, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, @NotNull StaffBean staffBean) {
        final ImageView ivAvatar = baseViewHolder.getView(R.id.iv_avatar);
        // An empty or null head image URL falls back to the bundled default icon rather than
        // loading.
        if (!TextUtils.isEmpty(staffBean.getHeadImg())) {
            UiExtensions.loadCircleImage(ivAvatar, getContext(), staffBean.getHeadImg());
        } else {
            ivAvatar.setImageResource(R.drawable.icon_default_friend);
        }
        // A row counts as the current user when its mobile equals the signed-in user's mobile.
        // TextUtils.equals is null-safe, and two nulls count as equal.
        final String self = TextUtils.equals(staffBean.getMobile(), (UserManager.instance.getUser() == null ? null : UserManager.instance.getUser().getMobile())) ? "（本人）" : "";
        // The self marker is appended to the name; for other rows it is an empty string.
        baseViewHolder.setText(R.id.tv_title, staffBean.getMobileUserName() + self);
        baseViewHolder.setText(R.id.tv_role, staffBean.showPosition() + staffBean.showDuty());
        final Group group = baseViewHolder.getView(R.id.group_operate);
        final UserBean user = UserManager.instance.getUser();
        // Only isCompanyAdmin() == 1 counts as admin. A null user or any other value hides the
        // whole operate group.
        if (user != null && user.isCompanyAdmin() == 1) {
            group.setVisibility(View.VISIBLE);
            // Example: an admin viewing their own row sees the operate group without the exit
            // button. On any other row, both are visible.
            if (TextUtils.equals(staffBean.getMobile(), (UserManager.instance.getUser() == null ? null : UserManager.instance.getUser().getMobile()))) {
                baseViewHolder.setGone(R.id.btn_exit, true);
            } else {
                baseViewHolder.setGone(R.id.btn_exit, false);
            }
        } else {
            group.setVisibility(View.GONE);
        }
    }
}
