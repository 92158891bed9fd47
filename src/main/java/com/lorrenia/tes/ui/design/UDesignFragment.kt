/*
 * Builds the design home screen from four views: a top banner, a vertical same-style list, a
 * horizontal designer strip and a vertical cloth-type list. initView wires the banner, the
 * listeners and the lists, then calls presenter.loadDesign, and pull-to-refresh repeats that same
 * call. Results return through onBannersLoaded and onDataLoaded, which push data into the adapters
 * held in the fields and stop the refresh spinner. Tapping a designer or the search bar starts
 * another screen with a Bundle of extras.
 */
package com.lorrenia.tes.ui.design

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.BannerImageAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import app.common2.DeviceUtils
import app.constant.Constants
import app.constant.IntentKeys
import presenter.DesignPresenter
import design.DesignView
import designer.ClothTypeAdapter
import app.designer.DesignerAdapter
import designer.SameStyleAdapter
import app.divider.ListDividerDecoration
import app.rx.ClickDebounce
import app.rx.UiExtensions
import com.lorrenia.tes.R
import com.lorrenia.tes.base.StateFragment
import com.lorrenia.tes.model.bean.Banner
import com.lorrenia.tes.model.bean.UBean
import com.lorrenia.tes.ui.main.SeriesActivity
import com.lorrenia.tes.ui.view.RoundLinesIndicator
import com.youth.banner.util.BannerUtils

class UDesignFragment : StateFragment<DesignView, DesignPresenter>(), DesignView {
    override fun getLayoutId() = R.layout.fragment_u_design
    /**
     * The adapters stay null until initView creates them; the load callbacks reach them with ?. so
     * that a null adapter is skipped.
     */
    private var bannerAdapter: BannerImageAdapter? = null
    private var designerAdapter: DesignerAdapter ? = null
    private var clothTypeAdapter: ClothTypeAdapter ? = null
    private var sameStyleAdapter: SameStyleAdapter? = null
    private fun initBanner() {
        val context = requireContext()
        // The banner starts with an empty list; onBannersLoaded supplies the real items later.
        val datas: MutableList<Banner> = ArrayList()
        bannerAdapter = BannerImageAdapter(context, datas)
        requireView().findViewById<com.youth.banner.Banner<Banner, BannerImageAdapter>>(R.id.mBannerTop)!!
            .setAdapter(bannerAdapter)
        bannerAdapter?.setItemClickListener { data ->
            // 处理跳转
            activity?.let { UiExtensions.handleBannerJump(it, data) }
        }
        // The selected indicator bar is 40 dp wide and the bar is 2 dp high, each converted by
        // BannerUtils.dp2px and truncated to Int; normal bars are gray and the selected bar is
        // white.
        requireView().findViewById<com.youth.banner.Banner<Banner, BannerImageAdapter>>(R.id.mBannerTop)!!
            .setIndicator(requireView().findViewById<RoundLinesIndicator>(R.id.mIndicator), false)
            .setIndicatorSelectedWidth(BannerUtils.dp2px(40f).toInt())
            .setIndicatorHeight(BannerUtils.dp2px(2f).toInt())
            .setIndicatorNormalColor(resources.getColor(R.color.gray_888888))
            .setIndicatorSelectedColor(resources.getColor(R.color.white))
    }

    private fun onScrollChanged() {
    }

    private fun onRefresh() {
        presenter.loadDesign()
    }

    private fun initLists() {
        requireView().findViewById<RecyclerView>(R.id.mListSameStyle)!!.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        sameStyleAdapter = SameStyleAdapter()
        requireView().findViewById<RecyclerView>(R.id.mListSameStyle)!!.adapter = sameStyleAdapter

        requireView().findViewById<RecyclerView>(R.id.mListDesigner)!!.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Leaves a 5 dp white gap between cards in the horizontal designer strip.
        requireView().findViewById<RecyclerView>(R.id.mListDesigner)!!.addItemDecoration(
            ListDividerDecoration(
                ListDividerDecoration.Companion.horizontal).apply {
                setColor(Color.parseColor("#ffffffff"))
                setSize(DeviceUtils.dpToPxByApp(5f))
            }
        )
        designerAdapter = DesignerAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                onDesignerClick(adapter, view, position)
            }
        }
        requireView().findViewById<RecyclerView>(R.id.mListDesigner)!!.adapter = designerAdapter

        requireView().findViewById<RecyclerView>(R.id.mListClothType)!!.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Leaves a 20 dp white gap between rows of the vertical cloth-type list.
        requireView().findViewById<RecyclerView>(R.id.mListClothType)!!.addItemDecoration(
            ListDividerDecoration(ListDividerDecoration.Companion.vertical).apply {
                setColor(Color.parseColor("#ffffffff"))
                setSize(DeviceUtils.dpToPxByApp(20f))
            }
        )
        clothTypeAdapter = ClothTypeAdapter()
        requireView().findViewById<RecyclerView>(R.id.mListClothType)!!.adapter = clothTypeAdapter

    }

    private fun onDesignerClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast assumes each designerAdapter item is a UBean.Designer; only its designerId is
        // passed on, under the id key.
        val item = adapter.data[position] as UBean.Designer
        val bundle = Bundle()
        bundle.putString(IntentKeys.INSTANCE.id, item.designerId)
        UiExtensions.launchFromFragment(this, ActivityDesigner::class.java, bundle)
    }

    fun initListeners() {
        requireView().findViewById<NestedScrollView>(R.id.mNestedScrollView)!!
            .setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ -> onScrollChanged() })
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!
            .setOnRefreshListener { onRefresh() }
        ClickDebounce.setOnDebouncedClick(requireView().findViewById<ConstraintLayout>(R.id.mLayoutSearch)!!, true) {
            val bundle = Bundle()
            // The search bar opens SeriesActivity with the first-type constant as centerType,
            // index 0 and a fixed title.
            bundle.putSerializable(IntentKeys.INSTANCE.centerType, Constants.INSTANCE.firstType)
            bundle.putSerializable(IntentKeys.INSTANCE.index, 0)
            bundle.putString(IntentKeys.INSTANCE.title, "款式搜索")
            UiExtensions.launchFromFragment(this@UDesignFragment, SeriesActivity::class.java, bundle)
        }
    }

    /**
     * index is ignored; the whole banner list is replaced by data, which is passed on to setDatas
     * unchanged even when it is null.
     */
    override fun onBannersLoaded(index: Int, data: List<Banner?>?) {
        bannerAdapter?.setDatas(data)
        bannerAdapter?.notifyDataSetChanged()
    }

    override fun onDataLoaded(data: UBean?) {
        // Stops the refresh spinner whether or not a pull started it; each adapter then gets its
        // own part of UBean, which is null when data is null.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!.isRefreshing = false
        sameStyleAdapter?.setData(data?.designerSameStyleList)
        designerAdapter?.setData(data?.designerList)
        clothTypeAdapter?.setData(data?.clothTypeResp)
    }

    override fun initView() {
        // initBanner, initListeners and initLists all look up views with requireView, so initView
        // must run after the view exists; loadDesign comes last so that every adapter is in place
        // before a result can arrive.
        initBanner()
        initListeners()
        initLists()
        presenter.loadDesign()
    }

    override fun injectDependencies() {
        // 注入依赖
        createFragmentComponent().injectUDesignFragment(this)
    }
}
