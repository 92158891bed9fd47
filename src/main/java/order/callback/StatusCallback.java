/*
 * MVP view callbacks for tab selection, a submit result with a nullable url and non-null error,
 * and loading changes.
 */
package order.callback;

import base.MvpView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface StatusCallback extends MvpView {
    void onTabSelected(int position);

    void onSubmitResult(@Nullable String url,@NotNull String err);

    void onLoadingChanged(boolean onLoading);

}
