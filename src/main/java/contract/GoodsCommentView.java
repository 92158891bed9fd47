package contract;

import com.lorrenia.tes.model.bean.CommentBean;
import com.lorrenia.tes.model.http.response.Data;

import org.jetbrains.annotations.Nullable;

import base.MvpView;

/**
 * Goods comments (GoodsCommentPresenter): a page of comments, and a comment saved.
 */
public interface GoodsCommentView extends MvpView {
    void onCommentsLoaded(@Nullable Data<CommentBean> page);

    void onCommentSubmitted();
}
