// Stand-in for androidx.fragment.app.DialogFragment (AAR not on Maven's class path): only the members this app uses.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * A fragment added without a container shows its view in a real Dialog: made before
 * onCreateView, given the view in onActivityCreated, shown in onStart, dismissed with the view.
 */
public class DialogFragment extends Fragment implements DialogInterface.OnDismissListener {
    public static final int STYLE_NORMAL = 0;
    public static final int STYLE_NO_TITLE = 1;

    private int mStyle = STYLE_NORMAL;
    private int mTheme;
    private boolean mCancelable = true;
    private boolean mShowsDialog = true;
    private boolean mDismissed;
    private boolean mViewDestroyed;
    private Dialog mDialog;

    public DialogFragment() {
    }

    /**
     * No style changes the theme here, while AndroidX picks a panel theme for STYLE_NO_FRAME and
     * STYLE_NO_INPUT when no theme is given.
     */
    public void setStyle(int style, int theme) {
        mStyle = style;
        if (theme != 0) {
            mTheme = theme;
        }
    }

    public int getTheme() {
        return mTheme;
    }

    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        if (mDialog != null) {
            mDialog.setCancelable(cancelable);
        }
    }

    public boolean isCancelable() {
        return mCancelable;
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public void show(FragmentManager manager, String tag) {
        mDismissed = false;
        manager.beginTransaction().add(this, tag).commit();
    }

    public void dismiss() {
        if (mDismissed) {
            return;
        }
        mDismissed = true;
        if (mDialog != null) {
            mDialog.setOnDismissListener(null);
            mDialog.dismiss();
        }
        mViewDestroyed = true;
        if (mFragmentManager != null) {
            mFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireContext(), getTheme());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!mViewDestroyed) {
            dismiss();
        }
    }

    @Override
    LayoutInflater performGetLayoutInflater() {
        mShowsDialog = mContainerId == 0;
        if (!mShowsDialog) {
            return super.performGetLayoutInflater();
        }
        // Always given null here, since this stub keeps no saved state, while AndroidX passes the
        // fragment's saved state.
        mDialog = onCreateDialog(null);
        if (mStyle == STYLE_NO_TITLE) {
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return LayoutInflater.from(mDialog.getContext());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!mShowsDialog || mDialog == null) {
            return;
        }
        View view = getView();
        if (view != null) {
            mDialog.setContentView(view);
        }
        mDialog.setOwnerActivity(getActivity());
        mDialog.setCancelable(mCancelable);
        mDialog.setOnDismissListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mDialog != null) {
            mViewDestroyed = false;
            mDialog.show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mDialog != null) {
            mDialog.hide();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDialog != null) {
            mViewDestroyed = true;
            mDialog.setOnDismissListener(null);
            mDialog.dismiss();
            mDismissed = true;
            mDialog = null;
        }
    }
}
