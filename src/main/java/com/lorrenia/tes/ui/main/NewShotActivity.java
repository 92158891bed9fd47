/*
 * Lists the new-product pictures and lets the user like or unlike each one from its row. initUi
 * sets up the list, registers the like label for child clicks and asks the presenter for every
 * item. The answer arrives in showNewShots, which replaces the adapter's list. A tap calls
 * cancelCollect or addCollect, and onCollectChanged then fetches the whole list again.
 */
package com.lorrenia.tes.ui.main;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.NewShot;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import app.adapter.NewShotAdapter;
import base.BaseMvpActivity;
import contract.CollectView;
import presenter.NewShotPresenter;

/**
 * 新品速递: the new-product pictures with their likes; tapping the like label likes or unlikes
 * the picture, and the list is fetched again to show the new count.
 */
public final class NewShotActivity extends BaseMvpActivity<CollectView, NewShotPresenter> implements CollectView {

    /**
     * One adapter lasts as long as the activity; each fetch replaces its list.
     */
    private final NewShotAdapter adapter = new NewShotAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_shot;
    }

    @Override
    protected void initView() {
        buildComponent().injectNewShotActivity(this);
    }

    @Override
    protected void initUi() {
        RecyclerView list = findViewById(R.id.mRecyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // Without this registration, the child click listener below gets no taps on the like
        // label.
        adapter.addChildClickViewIds(R.id.tvLike);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // A position outside the list gives null, and the tap is ignored.
            NewShot item = adapter.getItemOrNull(position);
            if (item == null) {
                return;
            }
            String id = String.valueOf(item.getId());
            // isLike is an int flag: 1 means already liked, so the tap unlikes; any other value
            // likes.
            if (item.isLike() == 1) {
                getPresenter().cancelCollect(id);
            } else {
                getPresenter().addCollect(id);
            }
        });
        getPresenter().getAllNewShot();
    }

    @Override
    public void showNewShots(@Nullable List<NewShot> list) {
        adapter.setList(list);
    }

    @Override
    public void onCollectChanged(boolean collected) {
        // The flag is ignored; the full list is fetched either way so likes and counts are
        // reloaded.
        getPresenter().getAllNewShot();
    }
}
