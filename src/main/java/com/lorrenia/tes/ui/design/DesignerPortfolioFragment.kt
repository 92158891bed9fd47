/*
 * Shows a two-column grid of same-style goods for one source id, paged through the inherited
 * pull-to-refresh base fragment. initView reads the id from the arguments and adds grid spacing
 * before handing over to the base initView. loadData asks the presenter for the current page and
 * page size, and the result comes back through onSameStyleGoodsLoaded into the inherited
 * handleResponse. Tapping a cell opens the cloth detail screen for that item.
 */
package com.lorrenia.tes.ui.design

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import app.common2.DeviceUtils
import app.constant.IntentKeys
import presenter.DesignerPortfolioPresenter
import design.DesignerPortfolioView
import designer.PortfolioAdapter
import app.rx.UiExtensions
import app.widget.GridSpacingItemDecoration
import com.lorrenia.tes.R
import com.lorrenia.tes.base.BasePullFragment
import com.lorrenia.tes.model.bean.DesignerBean
import com.lorrenia.tes.model.bean.UBean
import com.lorrenia.tes.model.http.response.Data
import com.lorrenia.tes.ui.product.ClothDetailActivity

/**
 * 同款搭配
 */
class DesignerPortfolioFragment : BasePullFragment<UBean.ClothTypeResp.SameStypeGoodDto, DesignerPortfolioView, DesignerPortfolioPresenter>() , DesignerPortfolioView {
    override fun getLayoutId(): Int = R.layout.recyclew_view
    /**
     * Set in initView from the id argument; it stays empty when the argument is absent, and
     * loadData sends whatever value it holds.
     */
    private var sourceId:String = ""

    private fun openClothDetail(adapter: BaseQuickAdapter<*, *>, view: View, position: Int){
        // The cast assumes every adapter item is a SameStypeGoodDto; the detail screen gets that
        // item's sourceId under the data key and its sourceType under the centerType key.
        val item = adapter.data[position] as UBean.ClothTypeResp.SameStypeGoodDto
        // The cast requires the fragment to be attached to an Activity context when the click
        // happens.
        val activity = context as Activity
        val bundle = Bundle()
        bundle.putString(IntentKeys.INSTANCE.data, item.sourceId)
        bundle.putInt(IntentKeys.INSTANCE.centerType, item.sourceType)
        UiExtensions.launchActivity(activity, ClothDetailActivity::class.java, bundle)
    }

    override fun findRecyclerView(): RecyclerView? {
        return view?.findViewById(R.id.view_main)
    }

    override fun findRefreshLayout(): SwipeRefreshLayout? {
        return view?.findViewById(R.id.mSwipeRefreshLayout)
    }

    override fun onSameStyleGoodsLoaded(data: Data<UBean.ClothTypeResp.SameStypeGoodDto>?) {
        handleResponse(data)
    }

    override fun showDesignerInfo(bean: DesignerBean?) {
        // nothing to do
    }

    override fun loadData() {
        presenter.loadPortfolio(sourceId, page,pageSize)
    }

    override fun createAdapter(): PortfolioAdapter {
        return PortfolioAdapter().apply {
            setOnItemClickListener{ adapter, view, position ->
                openClothDetail(adapter, view, position)
            }
        }
    }

    override fun createLayoutManager(): GridLayoutManager {
        return  GridLayoutManager(context, 2)
    }

    override fun injectDependencies() {
        // 注入依赖
        createFragmentComponent().injectDesignerPortfolioFragment(this)
    }

    override fun initView() {
        sourceId = arguments?.getString(IntentKeys.INSTANCE.id) ?: ""
        // The column count 2 must match the span count in createLayoutManager; the spacing is 10
        // dp converted to pixels, and it is added before super.initView runs.
        findRecyclerView()?.addItemDecoration(GridSpacingItemDecoration(2, DeviceUtils.dpToPxByApp(10f), true))
        super.initView()
    }

}
