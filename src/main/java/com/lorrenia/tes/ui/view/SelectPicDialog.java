/*
 * SelectPicDialogBuilder holds the maximum count and the callback; show creates the dialog,
 * attaches the builder and retains the instance. The camera button goes through CameraLauncher,
 * with this dialog as its ActivityProvider. The album button starts a system picker whose answer
 * comes back through onActivityResult, where each URI is copied into the cache. Both paths end in
 * deliver, which calls the callback and then dismisses.
 */
package com.lorrenia.tes.ui.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lorrenia.tes.R;
import com.lorrenia.tes.base.BaseDialogFragment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.picker.ActivityProvider;
import app.picker.CameraLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Bottom dialog to add pictures: take one with the camera or pick up to maxCount from the
 * gallery. The callback gets the picked pictures' file paths (gallery picks are copied to cache files), then
 * the dialog closes; cancelling either keeps it open.
 */
public final class SelectPicDialog extends BaseDialogFragment implements ActivityProvider {
    /**
     * Marks the album request so onActivityResult ignores the answers to other requests.
     */
    private static final int REQUEST_ALBUM = 1001;

    /**
     * Set only by SelectPicDialogBuilder.show; while it is null the limit is 1 and nothing is
     * called back.
     */
    @Nullable
    private SelectPicDialogBuilder builder;

    public SelectPicDialog() {
        super(BaseDialogFragment.DialogPosition.BOTTOM, true, true, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_pic;
    }

    @Override
    protected int getThemeResId() {
        return R.style.BottomDialogStyle;
    }

    @Override
    public void clearViewCache() {
    }

    @Override
    protected void initViews() {
        // The view must already exist here, since requireView throws otherwise.
        View root = requireView();
        root.findViewById(R.id.mTvCamera).setOnClickListener(v -> openCamera());
        root.findViewById(R.id.mTvAlbum).setOnClickListener(v -> openAlbum());
        root.findViewById(R.id.mTvCancel).setOnClickListener(v -> dismiss());
    }

    @Override
    protected void initData() {
    }

    private int maxCount() {
        // The limit is never below 1, so setMaxCount(0) or a negative count behaves like 1.
        return builder == null ? 1 : Math.max(1, builder.maxCount);
    }

    private void openCamera() {
        new CameraLauncher(this, maxCount()).startCameraForResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                List<String> paths = new ArrayList<>();
                for (LocalMedia media : result) {
                    // Each returned item adds its available path, in the order the launcher gave
                    // them.
                    paths.add(media.getAvailablePath());
                }
                deliver(paths);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Multiple selection is only asked for when more than one picture is allowed; the picker
        // may still return more, so the result loop caps the count.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount() > 1);
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_ALBUM || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        List<String> paths = new ArrayList<>();
        // Several picks come back as ClipData, and a single pick as the data URI. With 5 picked
        // and a limit of 3, the first 3 readable ones are kept; unreadable items are skipped and
        // do not count.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount() && paths.size() < maxCount(); i++) {
                String path = localPath(clip.getItemAt(i).getUri());
                if (path != null) {
                    paths.add(path);
                }
            }
        } else if (data.getData() != null) {
            String path = localPath(data.getData());
            if (path != null) {
                paths.add(path);
            }
        }
        // An empty list is delivered too, for example when no pick could be read, and the dialog
        // still closes.
        deliver(paths);
    }

    /** The uploads read the picture as a file: a picked URI is copied to a cache file, whose path is returned, or null if it cannot be read. */
    @Nullable
    private String localPath(Uri uri) {
        // The nanoTime name keeps copies made in the same session apart; each copy gets a .jpg
        // name whatever the picked type.
        File file = new File(requireContext().getCacheDir(), "pick_" + System.nanoTime() + ".jpg");
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri)) {
            // Files.copy refuses a target that already exists. A failed open or copy lands in the
            // catch.
            Files.copy(in, file.toPath());
            return file.getPath();
        } catch (Exception e) {
            // Removes any partly written copy so a failed read leaves no file behind.
            file.delete();
            return null;
        }
    }

    /**
     * The callback runs before the dialog is dismissed, and a dialog without a builder or callback
     * just closes.
     */
    private void deliver(List<String> paths) {
        if (builder != null && builder.callback != null) {
            builder.callback.invoke(paths);
        }
        dismiss();
    }

    public static final class SelectPicDialogBuilder {
        /**
         * One picture unless setMaxCount says otherwise; maxCount() raises values below 1 to 1.
         */
        private int maxCount = 1;
        @Nullable
        private Function1<? super List<String>, Unit> callback;

        @NotNull
        public SelectPicDialogBuilder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        /** Gets the picked pictures' paths. */
        @NotNull
        public SelectPicDialogBuilder setCallback(@Nullable Function1<? super List<String>, Unit> callback) {
            this.callback = callback;
            return this;
        }

        @NotNull
        public SelectPicDialog show(@NotNull FragmentManager manager) {
            SelectPicDialog dialog = new SelectPicDialog();
            // The retained instance keeps its builder field through configuration changes, because
            // the builder is not saved anywhere else.
            dialog.setRetainInstance(true);
            dialog.builder = this;
            dialog.show(manager, "SelectPicDialog");
            return dialog;
        }
    }
}
