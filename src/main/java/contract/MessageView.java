package contract;

import com.lorrenia.tes.model.bean.Message;
import com.lorrenia.tes.model.http.response.Data;

import org.jetbrains.annotations.Nullable;

import base.MvpView;

/**
 * The message list (MessagePresenter): one page of the user's messages, or null.
 */
public interface MessageView extends MvpView {
    void showMessages(@Nullable Data<Message> page);
}
