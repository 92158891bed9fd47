/*
 * Lifecycle contract for a presenter: a view is attached, then later detached.
 */
package base;

import org.jetbrains.annotations.NotNull;

public interface MvpPresenter<T extends MvpView> {
    void attachView(@NotNull T view);

    void detachView();
}
