/*
 * Adds a presenter and a loading dialog to BaseActivity. The injected presenter is attached during
 * initInject and detached in onDestroy. showDialog and hideDialog manage a single LoadingDialog
 * for the presenters' applyLoading. buildComponent and createActivityModule give subclasses the
 * Dagger component for this activity.
 */
package base;

import com.lorrenia.tes.app.App;

import app.di.ActivityComponent;
import app.di.DaggerAppComponent;

import app.rx.UiExtensions;

import modules.ActivityModule;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.widget.LoadingDialog;

public abstract class BaseMvpActivity<V extends MvpView, T extends MvpPresenter<? super V>> extends BaseActivity implements MvpView {

    @Inject
    protected T mPresenter;

    @Nullable
    private LoadingDialog loadingDialog;

    @Override
    public void hideDialog() {
        // Does nothing while persistentDialog is true; otherwise the current dialog, if any, is
        // dismissed.
        if (!persistentDialog) {
            if (loadingDialog != null) loadingDialog.dismiss();
        }
    }

    @Override
    public void showToast(@Nullable String msg) {
        // Null messages are ignored.
        if (msg != null) UiExtensions.showToast(this, msg);
    }

    private boolean persistentDialog = false;

    @Override
    protected void initInject() {
        super.initInject();
        // initView runs before the presenter is attached. mPresenter must already be set here, or
        // attachView throws NullPointerException. The unchecked cast requires the concrete
        // activity to implement V.
        initView();
        T presenter = getPresenter();
        presenter.attachView((V) this);
    }

    /**
     * 构建依赖注入组件
     */
    protected final ActivityComponent buildComponent() {
        // Combines App's shared component with an ActivityModule built for this activity.
        return DaggerAppComponent.builder()
                .appComponent(App.companion.getInstance().getComponent())
                .activityModule(createActivityModule())
                .build();
    }

    /**
     * 添加依赖
     */
    protected final ActivityModule createActivityModule() {
        return new ActivityModule(this);
    }

    protected abstract void initView();

    @NotNull
    protected final T getPresenter() {
        return mPresenter;
    }

    @Override
    protected void onDestroy() {
        // Detaching first cancels pending requests, so their callbacks no longer reach this
        // activity. The dialog is then dismissed so it does not outlive its window.
        getPresenter().detachView();
        if (loadingDialog != null) loadingDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void showDialog(@Nullable String msg, @Nullable Boolean cancelable, @Nullable Boolean canceledOnTouchOutside) {
        // Any previous dialog is closed first, so at most one is open. A null cancelable or
        // canceledOnTouchOutside becomes false, and the message line is shown only for a non-null
        // msg.
        if (loadingDialog != null) loadingDialog.dismiss();
        loadingDialog = null;

        loadingDialog = new LoadingDialog.LoadingDialogBuilder(getHostActivity())
                .setMessage(msg)
                .setShowMessage(msg != null)
                .setCancelable(cancelable == null ? false : cancelable)
                .setCanceledOnTouchOutside(canceledOnTouchOutside == null ? false : canceledOnTouchOutside)
                .build();

        if (loadingDialog != null) loadingDialog.show();
    }

}
