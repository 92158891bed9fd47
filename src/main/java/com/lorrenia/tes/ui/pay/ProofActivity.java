/*
 * Lets the user pick proof pictures, uploads each one as soon as it is picked, and returns the
 * upload results to the caller when confirmed. SelectPicLayout reports a slot tap to
 * PermissionCheckAction. That either shows a permission dialog, whose OK runs
 * PermissionRequestAction, or opens the picture dialog for that slot. Picked paths go to
 * PicsSelectedAction, which seeds picMap and starts the uploads. The presenter reports each result
 * through onSubmitResult, which fills in picMap. The confirm button then serialises whatever
 * values picMap holds at that moment.
 */
package com.lorrenia.tes.ui.pay;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import base.BaseMvpActivity;

import order.callback.StatusCallback;

import com.google.gson.Gson;
import com.lorrenia.tes.R;
import com.lorrenia.tes.ui.view.SelectPicLayout;
import com.lorrenia.tes.ui.view.TipDialog;

import app.constant.IntentKeys;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import presenter2.ImageUploadPresenter;

public final class ProofActivity extends BaseMvpActivity<StatusCallback, ImageUploadPresenter> implements StatusCallback {
    // Local path of each picked picture mapped to its uploaded result (null until the upload finishes).
    @NotNull
    private final HashMap<String, String> picMap;

    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap();

    public ProofActivity() {
        this.picMap = new HashMap();
    }

    /**
     * Static accessor so that PermissionRequestAction, a separate class in this package, and the
     * local classes below can reach the presenter of a given activity.
     */
    public static final ImageUploadPresenter presenterOf(ProofActivity proofActivity) {
        return proofActivity.getPresenter();
    }

    private final void initViews() {
        findCachedView(R.id.mViewTop).setOnClickListener(v -> {
            finish();
        });
        findCachedView(R.id.mBtnConfirm).setOnClickListener(v -> {
            // Values still null because their upload has not reported back are included as JSON
            // nulls; order follows HashMap iteration, not pick order. With nothing picked the
            // extra is null rather than an empty array.
            String json = !picMap.values().isEmpty() ? new Gson().toJson(picMap.values()) : null;

            Intent intent = new Intent();
            intent.putExtra(IntentKeys.INSTANCE.getData(), json);

            // Always RESULT_OK, even when json is null, so the caller must check the extra itself.
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
        SelectPicLayout selectPicLayout = (SelectPicLayout) findCachedView(R.id.mSelectPicLayout);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        selectPicLayout.setFragmentManager(supportFragmentManager);

        final class PicsSelectedAction extends Lambda<Unit> implements Function1<List<? extends String>, Unit> {
            PicsSelectedAction() {
                super(1);
            }

            @Override
            @NotNull
            public Unit invoke(@NotNull final List<? extends String> paths) {
                // Each selection replaces the whole set: earlier paths are dropped, so a late
                // upload result for one of them is ignored by the containsKey check in
                // onSubmitResult.
                picMap.clear();

                for (String path : paths) {
                    if (path != null) {
                        // Null and empty paths are skipped: no upload, no loading dialog, no map
                        // entry.
                        if (path.length() > 0) {
                            // A loading dialog is shown for every upload started; onSubmitResult
                            // hides it when a result arrives.
                            showDialog("", true, true);
                            presenterOf(ProofActivity.this).uploadImage(path);

                            // The key is added with a null value so that onSubmitResult recognises
                            // the path as still wanted.
                            picMap.put(path, null);
                        }
                    }
                }

                return Unit.INSTANCE;
            }
        }
        ((SelectPicLayout) findCachedView(R.id.mSelectPicLayout)).setOnSelected(new PicsSelectedAction());

        final class PermissionCheckAction extends Lambda<Unit> implements Function1<Integer, Unit> {
            PermissionCheckAction() {
                super(1);
            }

            @Override
            @NotNull
            public Unit invoke(@NotNull final Integer position) {
                // The slot index is carried to whichever branch runs, so the permission request or
                // picture dialog targets the tapped slot.
                final int index = position.intValue();
                // The permission dialog is shown when any of the three permissions is not granted.
                // From Android 13 on the storage permissions are never granted, so only the camera
                // counts there.
                if (ContextCompat.checkSelfPermission(ProofActivity.this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED
                        || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                        && (ContextCompat.checkSelfPermission(ProofActivity.this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(ProofActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED)) {
                    // The cancel button has no action, so declining just closes the dialog; OK
                    // hands the slot index to PermissionRequestAction.
                    new TipDialog.TipDialogBuilder()
                            .setTitle(getResources().getString(R.string.ask_open_permission))
                            .setContent(getResources().getString(R.string.open_permission_content))
                            .setCancel("拒绝", null)
                            .setOk("同意", new PermissionRequestAction(ProofActivity.this, index)).show(getSupportFragmentManager());
                } else {
                    ((SelectPicLayout) findCachedView(R.id.mSelectPicLayout)).showPicDialog(index);
                }

                return Unit.INSTANCE;
            }
        }
        ((SelectPicLayout) findCachedView(R.id.mSelectPicLayout)).setOnPermissionRequest(new PermissionCheckAction());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_proof;
    }

    @Override
    protected void initUi() {
        initViews();
    }

    @Override
    public void onLoadingChanged(boolean showing) {
    }

    @Override
    public void onSubmitResult(@Nullable String path, @NotNull String originPath) {
        // Hides the loading dialog whether or not the path is still wanted.
        hideDialog();
        // Only paths from the current selection are updated; a null path from the presenter is
        // stored as is and later serialised as null.
        if (picMap.containsKey(originPath)) {
            picMap.put(originPath, path);
        }
    }

    @Override
    public void onTabSelected(int position) {
        ((SelectPicLayout) findCachedView(R.id.mSelectPicLayout)).showPicDialog(position);
    }

    @NotNull
    public final HashMap<String, String> getPicMap() {
        return this.picMap;
    }

    @Override
    protected void initView() {
        // Passes this activity to the dependency component for injection.
        buildComponent().injectProofActivity(this);
    }

    // Looks a view up once and keeps it by id.
    @Nullable
    public View findCachedView(int id) {
        // Only non-null views are cached, so an id absent from the layout is looked up again on
        // every call and keeps returning null.
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            View found = findViewById(id);
            if (found == null) {
                return null;
            }
            map.put(Integer.valueOf(id), found);
            return found;
        }
        return view;
    }
}
