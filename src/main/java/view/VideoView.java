package view;

import com.lorrenia.tes.model.bean.VideoBean;
import com.lorrenia.tes.model.http.response.Data;

import org.jetbrains.annotations.Nullable;

import base.MvpView;

/**
 * Video screens (VideoPresenter): one video's details, or a page of videos.
 */
public interface VideoView extends MvpView {
    void bindBean(@Nullable VideoBean bean);

    void onDataLoaded(@Nullable Data<VideoBean> page);
}
