/*
 * MVP view callbacks for a review result, a status change, or a deletion, each keyed by a long id.
 */
package order.callback;

import base.MvpView;

import org.jetbrains.annotations.Nullable;

public interface TransferCallback extends MvpView {
    void onReviewResult(long id, @Nullable String action, int status);

    void onStatusChanged(long id, int status);

    void onOrderDeleted(long id);
}
