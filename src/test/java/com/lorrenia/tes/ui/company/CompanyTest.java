/*
 * Runs two company scenarios against the test backend. A salesman searches the promoted companies,
 * reveals a balance, changes a company's code and opens its staff and orders, then approves an
 * application through the verification form and reads its audit record. An administrator adds and
 * edits a staff member and hands the admin role to them; then, logged in as the new admin, removes
 * the old one. Each step is checked on screen and in the server records that byId() and user()
 * look up.
 */
package com.lorrenia.tes.ui.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.ApplyInfo;
import com.lorrenia.tes.model.bean.CompanyInfoBean;
import com.lorrenia.tes.model.bean.StaffBean;
import com.lorrenia.tes.ui.mine.VerificationActivity;
import com.lorrenia.tes.ui.order.OrderActivity;
import com.lorrenia.tes.ui.view.ClearEditText;
import com.lorrenia.tes.ui.view.ItemLayout;

import java.util.List;

import org.junit.Test;

import app.common.UserManager;
import app.constant.IntentKeys;
import testing.Backend;
import testing.BackendTest;
import testing.Screens;

/** Company: promoted companies, audits and their review, staff (#16, job 9), with the forms' checks. */
public class CompanyTest extends BackendTest {

    private static RecyclerView list(android.app.Activity a) {
        return a.findViewById(R.id.mRecyclerView);
    }

    /**
     * Both lookups return null when no record matches, so a missing record fails at the first
     * get() made on it.
     */
    private static JsonObject byId(String kind, long id) {
        return Backend.server.records(kind).stream().filter(x -> x.get("id").getAsLong() == id).findFirst().orElse(null);
    }

    private static JsonObject user(String mobile) {
        return Backend.server.records("users").stream().filter(x -> mobile.equals(x.get("mobile").getAsString())).findFirst().orElse(null);
    }

    @Test
    public void salesmanWorksCompaniesAndReviewsAnApplication() {
        Backend.login("13800000003");
        PromotionCompanyActivity a = Screens.open(PromotionCompanyActivity.class, null);
        Backend.until(() -> !Screens.items(list(a)).isEmpty() && Screens.settled(list(a)));
        ((ClearEditText) a.findViewById(R.id.mEtInput)).setText("建国");
        a.findViewById(R.id.mTvSearch).performClick();
        // The search leaves a single company, and its code change is later checked on the server
        // record with id 2.
        Backend.until(() -> Screens.items(list(a)).size() == 1 && Screens.settled(list(a)));
        assertEquals("建国纺织科技有限公司", Screens.<CompanyInfoBean>items(list(a)).get(0).getName());
        View row = list(a).getChildAt(0);
        row.findViewById(R.id.tv_look).performClick();
        // The balance cell shows a placeholder until the look request answers. The row is fetched
        // again on every check rather than being held.
        Backend.until(() -> !"点击查看".equals(Screens.text(list(a).getChildAt(0), R.id.tv_balance_amount)));
        assertNotEquals("点击查看", Screens.text(list(a).getChildAt(0), R.id.tv_balance_amount));
        list(a).getChildAt(0).findViewById(R.id.tv_enam_tip).performClick();
        Backend.quiet();
        ((EditText) Screens.dialog().findViewById(R.id.mEtInput)).setText("JD09999");
        Screens.dialog().findViewById(R.id.mBtnOk).performClick();
        Backend.until(() -> "JD09999".equals(byId("companies", 2).get("jdCode").getAsString()));
        Backend.quiet(); // the server stores the code before its answer reaches the list
        assertEquals("修改成功", Backend.toast());
        list(a).getChildAt(0).findViewById(R.id.tv_staff).performClick();
        // The staff intent is kept as well as checked, so the staff screen opens later with
        // whatever extras the row put in it. The audit record intent is handled the same way.
        Intent staff = shadowOf(a).getNextStartedActivity();
        assertEquals(StaffActivity.class.getName(), staff.getComponent().getClassName());
        list(a).getChildAt(0).findViewById(R.id.tv_order).performClick();
        assertEquals(OrderActivity.class.getName(), Screens.next(a));
        StaffActivity s = Screens.open(StaffActivity.class, staff);
        Backend.until(() -> Screens.items(list(s)).size() >= 3);

        AuditActivity au = Screens.open(AuditActivity.class, null);
        Backend.until(() -> !Screens.items(list(au)).isEmpty());
        List<ApplyInfo> applies = Screens.items(list(au));
        int pos = -1;
        // pos stays -1 when no application has id 1; getChildAt(-1) then returns null and the
        // click below fails the test. The index is also used as a child position, so the row must
        // be laid out.
        for (int i = 0; i < applies.size(); i++) if ("1".equals(applies.get(i).getId())) pos = i;
        View apply = list(au).getChildAt(pos);
        apply.findViewById(R.id.mImgDetail).performClick();
        Intent record = shadowOf(au).getNextStartedActivity();
        assertEquals(AuditRecordActivity.class.getName(), record.getComponent().getClassName());
        apply.findViewById(R.id.mImgVerification).performClick();
        VerificationActivity v = Screens.open(VerificationActivity.class, shadowOf(au).getNextStartedActivity());
        // Confirming before a customer type is chosen is rejected with a toast.
        v.findViewById(R.id.mBtnConfirm).performClick();
        assertEquals("请选择客户类型！", Backend.toast());
        v.findViewById(R.id.mItemCustomType).performClick();
        Backend.quiet();
        assertTrue(Screens.tap(Screens.dialog(), "品牌客户"));
        ((ItemLayout) v.findViewById(R.id.mItemJDCode)).setEditContent("JD07777");
        Screens.debounce();
        v.findViewById(R.id.mBtnConfirm).performClick();
        Backend.until(v::isFinishing);
        assertEquals("审核成功", Backend.toast());
        // Approval is read on the server: the application's status becomes 1 and its code takes
        // the value typed in the form.
        assertEquals(1, byId("applies", 1).get("status").getAsInt());
        assertEquals("JD07777", byId("applies", 1).get("jdCode").getAsString());
        AuditRecordActivity ar = Screens.open(AuditRecordActivity.class, record);
        Backend.until(() -> list(ar).getAdapter() != null && list(ar).getAdapter().getItemCount() == 2);
        assertEquals(2, list(ar).getAdapter().getItemCount());
        // The expected audit time is the application's createTime, formatted in the JVM's default
        // time zone. The first record row must show it.
        String made = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(byId("applies", 1).get("createTime").getAsLong());
        assertTrue(Screens.texts(list(ar).getChildAt(0)).contains("审核时间：" + made));
    }

    @Test
    public void adminAddsEditsRemovesStaffAndHandsOverAdmin() {
        Backend.login("13900000015");
        StaffActivity s = Screens.open(StaffActivity.class, null);
        // The list counts as ready once a row carries the suffix that marks the signed-in
        // administrator.
        Backend.until(() -> Screens.texts(s.getWindow().getDecorView()).stream().anyMatch(t -> t.endsWith("（本人）")));
        s.findViewById(R.id.mLayoutAdd).performClick();
        assertEquals(AddStaffActivity.class.getName(), Screens.next(s));

        // Opened with no extras, the form adds a person. With a StaffBean in the data extra, it
        // edits that person instead.
        AddStaffActivity add = Screens.open(AddStaffActivity.class, null);
        add.findViewById(R.id.mBtnConfirm).performClick();
        assertEquals("员工手机号手机号码不能为空！", Backend.toast());
        ((ItemLayout) add.findViewById(R.id.mItemPhone)).setEditContent("13900000097");
        ((ItemLayout) add.findViewById(R.id.mItemDuty)).setEditContent("版师");
        add.findViewById(R.id.mItemPermission).performClick();
        Backend.quiet();
        assertTrue(Screens.tap(Screens.dialog(), "有"));
        Screens.debounce();
        add.findViewById(R.id.mBtnConfirm).performClick();
        Backend.until(add::isFinishing);
        JsonObject u = user("13900000097");
        // Saving attaches the new user to company 3, and the permission chosen in the dialog shows
        // up as isAssetsUse 1.
        assertEquals("3", u.get("companyId").getAsString());
        assertEquals(1, u.get("isAssetsUse").getAsInt());

        StaffActivity s2 = Screens.open(StaffActivity.class, null);
        Backend.until(() -> Screens.<StaffBean>items(list(s2)).stream().anyMatch(x -> "13900000097".equals(x.getMobile())));
        List<StaffBean> staff = Screens.items(list(s2));
        // The search loop has no bound because the wait above guarantees the person is listed. idx
        // is reused later as the row's child position for the hand-over.
        int idx = 0;
        while (!"13900000097".equals(staff.get(idx).getMobile())) idx++;
        StaffBean added = staff.get(idx);
        AddStaffActivity edit = Screens.open(AddStaffActivity.class, new Intent().putExtra(IntentKeys.INSTANCE.getData(), added));
        assertEquals("版师", ((ItemLayout) edit.findViewById(R.id.mItemDuty)).getEditContent());
        ((ItemLayout) edit.findViewById(R.id.mItemDuty)).setEditContent("主版师");
        edit.findViewById(R.id.mBtnConfirm).performClick();
        Backend.until(edit::isFinishing);
        assertEquals("主版师", user("13900000097").get("duty").getAsString());

        list(s2).getChildAt(idx).findViewById(R.id.tv_change).performClick();
        Backend.quiet();
        // Handing over closes the staff screen and swaps the isCompanyAdmin flags of the two
        // users.
        assertTrue(Screens.tap(Screens.dialog(), "确认移交"));
        Backend.until(s2::isFinishing);
        assertEquals(1, user("13900000097").get("isCompanyAdmin").getAsInt());
        assertEquals(0, user("13900000015").get("isCompanyAdmin").getAsInt());

        // The old session is cleared before logging in as the new administrator. The old admin's
        // StaffBean is still read from the finished staff screen's list.
        UserManager.instance.clear();
        Backend.login("13900000097");
        AddStaffActivity del = Screens.open(AddStaffActivity.class, new Intent().putExtra(IntentKeys.INSTANCE.getData(),
                Screens.<StaffBean>items(list(s2)).stream().filter(x -> "13900000015".equals(x.getMobile())).findFirst().get()));
        del.findViewById(R.id.mBtnDelete).performClick();
        Backend.quiet();
        assertTrue(Screens.tap(Screens.dialog(), "确认"));
        Backend.until(del::isFinishing);
        // Removal detaches the user from the company, which is stored as a JSON null companyId.
        assertTrue(user("13900000015").get("companyId").isJsonNull());
    }
}
