package contract;

import com.lorrenia.tes.model.bean.NewShot;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import base.MvpView;

/**
 * The new-shot list (NewShotPresenter): the new shots and the liked state after a like or unlike.
 */
public interface CollectView extends MvpView {
    void showNewShots(@Nullable List<NewShot> list);

    void onCollectChanged(boolean collected);
}
