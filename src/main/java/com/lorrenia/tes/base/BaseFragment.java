/*
 * MVP base fragment: the presenter is injected through the subclass's injectDependencies and
 * attached to this view in onViewCreated. In onDestroyView it is detached and any loading dialog
 * is dismissed. It also shows and hides a single LoadingDialog, shows toasts, and builds a
 * FragmentComponent from the application's AppComponent plus a FragmentModule for this fragment.
 * The presenter must be injected before getPresenter is called.
 */
package com.lorrenia.tes.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.lorrenia.tes.app.App;

import app.widget.LoadingDialog;

import app.di.FragmentComponent;
import app.di.FragmentComponentImpl;
import app.rx.UiExtensions;
import modules.FragmentModule;

import base.MvpPresenter;
import base.MvpView;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseFragment<V extends MvpView, T extends MvpPresenter<? super V>> extends SimpleFragment implements MvpView {
  @Nullable
  private LoadingDialog dialog;

  /**
   * While this is true, hideDialog leaves the current loading dialog on screen.
   */
  private boolean dialogDismissable;

  @Inject
  protected T presenter;

  protected abstract void injectDependencies();

  @NotNull
  protected final T getPresenter() {
    T current = presenter;
    if (null != current) {
      return current;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
      return null;
    }
  }

  @Override
  public void showDialog(@Nullable String messageRes, @Nullable Boolean cancelable, @Nullable Boolean canceledOnTouchOutside) {
    // Any previous dialog is dismissed before it is replaced, so at most one loading dialog is
    // shown at a time.
    if (null != dialog) {
      dialog.dismiss();
    }
    dialog = null;
    Context context = getFragmentContext();
    Intrinsics.checkNotNull(context);
    LoadingDialog.LoadingDialogBuilder builder = new LoadingDialog.LoadingDialogBuilder(context);
    // The message is shown only when it is non-null, and a null cancel flag counts as false.
    LoadingDialog loadingDialog = builder.setMessage(messageRes)
            .setShowMessage(null != messageRes)
            .setCancelable(null == cancelable ? false : cancelable)
            .setCanceledOnTouchOutside(null == canceledOnTouchOutside ? false : canceledOnTouchOutside)
            .build();
    dialog = loadingDialog;
    if (null != dialog) {
      dialog.show();
    }
  }

  @Override
  public void hideDialog() {
    // The dialog reference is kept after dismissing, and showDialog dismisses it again before
    // building a new one.
    if (!dialogDismissable) {
      if (null != dialog) {
        dialog.dismiss();
      }
    }
  }

  @Override
  public void showToast(@Nullable String message) {
    // Null messages are dropped silently.
    if (null != message) {
      UiExtensions.showToastFromFragment(this, message);
    }
  }

  @NotNull
  public Map<Integer, View> viewCache = new LinkedHashMap<>();

  @Override
  public void clearViewCache() {
    viewCache.clear();
  }

  @Override
  public void onDestroyView() {
    // The presenter is detached and the dialog dismissed before the parent teardown, so neither
    // outlives the view.
    T presenter = getPresenter();
    presenter.detachView();
    if(null != dialog) {
      dialog.dismiss();
    }
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    // Injection has to come first, because getPresenter throws if the presenter is still unset;
    // the view is attached before super.onViewCreated runs.
    injectDependencies();
    T presenter = getPresenter();
    presenter.attachView((V) this);
    super.onViewCreated(view, savedInstanceState);
  }

  @NotNull
  protected final FragmentComponent createFragmentComponent() {
    // This calls App.companion.getInstance(), so it throws if App.onCreate has not yet run.
    FragmentComponent component = FragmentComponentImpl.builder()
            .appComponent(App.companion.getInstance().getComponent())
            .fragmentModule(createFragmentModule())
            .build();
    Intrinsics.checkNotNullExpressionValue(component, "builder().appComponent(A…e(fragmentModule).build()");
    return component;
  }

  @NotNull
  protected final FragmentModule createFragmentModule() {
    return new FragmentModule(this);
  }
}
