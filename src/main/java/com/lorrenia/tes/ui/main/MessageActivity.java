/*
 * Shows the user's messages as a paged list built on the list base class. loadData asks the
 * presenter for one page using the base class's page number and size. The presenter answers
 * through showMessages, which hands the page to showData. The find methods and createAdapter
 * supply the list, refresh layout and row adapter, and the mTvAll button calls signReadMessages.
 */
package com.lorrenia.tes.ui.main;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.Message;
import com.lorrenia.tes.model.http.response.Data;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.adapter.MessageAdapter;
import base.BaseListActivity;
import contract.MessageView;
import presenter.MessagePresenter;

/**
 * 消息列表: the user's messages page by page (pull to refresh, load more), and "mark all read".
 */
public final class MessageActivity extends BaseListActivity<Message, MessageView, MessagePresenter> implements MessageView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        // Hands this activity to the built component for injection; getPresenter depends on it.
        buildComponent().injectMessageActivity(this);
    }

    @Override
    protected void initUi() {
        super.initUi();
        // The base class's initUi runs first, then the button is wired.
        findViewById(R.id.mTvAll).setOnClickListener(v -> getPresenter().signReadMessages());
    }

    @Override
    public RecyclerView findRecyclerView() {
        return findViewById(R.id.mListMessage);
    }

    @Override
    public SwipeRefreshLayout findRefreshLayout() {
        return findViewById(R.id.mSwipeRefreshLayout);
    }

    @NotNull
    @Override
    public BaseQuickAdapter<Message, BaseViewHolder> createAdapter() {
        return new MessageAdapter();
    }

    @Override
    public void loadData() {
        // Page and size are read when the call is made, so each call asks for whichever page the
        // base class is on.
        getPresenter().userMsgList(getPage(), getPageSize());
    }

    @Override
    public void showMessages(@Nullable Data<Message> page) {
        // A null page is passed on unchanged.
        showData(page);
    }
}
