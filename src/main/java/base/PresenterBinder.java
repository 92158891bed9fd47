/*
 * Puts a presenter into an activity's mPresenter field directly, which package access allows,
 * without going through injection.
 */
package base;

public final class PresenterBinder<V extends MvpView, T extends MvpPresenter<? super V>> {
    public static <V extends MvpView, T extends MvpPresenter<? super V>> void setPresenter(BaseMvpActivity<V, T> activity, T t) {
        activity.mPresenter = t;
    }
}
