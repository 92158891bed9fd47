/*
 * Shows product search results in a two-column staggered grid and reruns the search whenever the
 * sort tab, the weight range or the width range changes. Fragment arguments read in onCreateView
 * set searchType, tagsFlag, the category text and the price text. initView then builds the
 * adapter, tabs and popups before the base setup runs. Every UI change follows one order: update a
 * field, call setPage(1), then call search(searchKey ?: ""), which collects all current filter
 * fields into one argument map. Results come back through onProductsLoaded or onProductLoaded and
 * pass into the base class's list handling.
 */
package com.lorrenia.tes.ui.main

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.tabs.TabLayout
import com.lorrenia.tes.R
import app.adapter.ProductAdapter
import app.common2.DeviceUtils
import app.common2.PriceRangeParser
import app.constant.Constants
import app.constant.IntentKeys
import app.rx.UiExtensions
import app.widget.PopupHelper
import app.widget.StaggeredGridSpacing
import com.lorrenia.tes.base.BasePullFragment
import com.lorrenia.tes.model.bean.ProductBean
import com.lorrenia.tes.model.bean.SearchHistory
import com.lorrenia.tes.model.bean.TabItemBean
import com.lorrenia.tes.model.http.response.Data
import presenter.SearchPresenter
import com.lorrenia.tes.ui.view.ProductView
import com.lorrenia.tes.ui.view.effect.EffectColorLinearLayout

/**
 * 搜索结果页
 */
class SearchResultFragment : BasePullFragment<ProductBean, ProductView, SearchPresenter>(), ProductView {
    /**
     * Read from the fragment arguments. A value of 0 sends search down the keyword path, and any
     * other value takes the typed path with paging. It also hides the weight filter row when it
     * equals Constants.INSTANCE.firstType.
     */
    private var searchType: Int = 0
    /**
     * Only reselecting the price tab flips this flag. It starts false, so the first selection of
     * the price tab gives sortType 3 and the ic_sort icon.
     */
    private var priceDescending = false
    private lateinit var weightPopup: PopupHelper
    private lateinit var widthPopup: PopupHelper
    /**
     * Nullable because initAdapter builds it after construction, not at declaration.
     */
    private var productAdapter: ProductAdapter? = null

    /**
     * Holds the last key passed to search. It stays null until the first search, and every
     * re-search from tabs or popups reuses it, with an empty string in its place while it is null.
     */
    private var searchKey: String? = null
    /**
     * Each of the four bounds is sent only when non-null, as startKz/endKz or startMf/endMf. A
     * null bound leaves that side of the range out of the request.
     */
    private var minWeight: String? = null
    private var maxWeight: String? = null
    private var minWidth: String? = null
    private var maxWidth: String? = null
    private var sortType: Int = 0  // 0=综合推荐 1=销量 2/3=价格 4=最新

    private fun initPopups() {
        val ctx = requireContext()

        // 克重筛选
        weightPopup = PopupHelper(ctx)
        weightPopup.createView(R.layout.double_edit_confirm_layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        weightPopup.setTitle(R.id.mTvTitle, "克重区间")
        weightPopup.setHint(R.id.mEt1, "最低克重")
        weightPopup.setHint(R.id.mEt2, "最高克重")

        // The left button resets the filter. It ignores the min and max passed in, nulls both
        // weight bounds, blanks the two edit fields, and searches again from page 1.
        weightPopup.setConfirmListener(R.id.layoutLeft) { min, max ->
            minWeight = null
            maxWeight = null
            weightPopup.setTitle(R.id.mEt1, "")
            weightPopup.setTitle(R.id.mEt2, "")
            setPage(1)
            search(searchKey ?: "")
            weightPopup.dismiss()
        }

        // The right button stores the two entered strings unchanged as the weight bounds, then
        // searches from page 1.
        weightPopup.setConfirmListener(R.id.layoutRight) { min, max ->
            minWeight = min
            maxWeight = max
            setPage(1)
            search(searchKey ?: "")
            weightPopup.dismiss()
        }

        // Turns the weight arrow icon to 180 degrees when the flag is true and back to 0
        // otherwise.
        weightPopup.setDismissListener { isShow ->
            if (isShow) {
                requireView().findViewById<ImageView>(R.id.mIvKz)!!.rotation = 180f
            } else {
                requireView().findViewById<ImageView>(R.id.mIvKz)!!.rotation = 0f
            }
        }

        // 门幅筛选
        widthPopup = PopupHelper(requireContext())
        // Uses the same reset, confirm and arrow wiring as the weight popup, but writes the width
        // fields and turns the mIvMf arrow.
        widthPopup.createView(R.layout.double_edit_confirm_layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        widthPopup.setTitle(R.id.mTvTitle, "门幅区间")
        widthPopup.setHint(R.id.mEt1, "最低门幅")
        widthPopup.setHint(R.id.mEt2, "最高门幅")

        widthPopup.setConfirmListener(R.id.layoutLeft) { min, max ->
            minWidth = null
            maxWidth = null
            widthPopup.setTitle(R.id.mEt1, "")
            widthPopup.setTitle(R.id.mEt2, "")
            setPage(1)
            search(searchKey ?: "")
            widthPopup.dismiss()
        }

        widthPopup.setConfirmListener(R.id.layoutRight) { min, max ->
            minWidth = min
            maxWidth = max
            setPage(1)
            search(searchKey ?: "")
            widthPopup.dismiss()
        }

        widthPopup.setDismissListener { isShow ->
            if (isShow) {
                requireView().findViewById<ImageView>(R.id.mIvMf)!!.rotation = 180f
            } else {
                requireView().findViewById<ImageView>(R.id.mIvMf)!!.rotation = 0f
            }
        }
    }

    private fun initAdapter() {
        productAdapter = ProductAdapter(0)
        // A tap looks up the bean at the tapped position. A null item ends the handler, and no
        // detail page opens if the fragment has no activity.
        productAdapter?.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.getItem(position) as ProductBean? ?: return@setOnItemClickListener
            activity?.let { act -> UiExtensions.openProductDetail(act, bean) }
        }
    }

    private fun onWeightLayoutClick(v: View) {
        // Opens the weight popup as a drop-down below the mLayoutKz row, shifted 28 on the y axis.
        weightPopup.showAsDropDown(requireView().findViewById<EffectColorLinearLayout>(R.id.mLayoutKz)!!, 0, 28)
    }

    private fun onWidthLayoutClick(v: View) {
        widthPopup.showAsDropDown(requireView().findViewById<EffectColorLinearLayout>(R.id.mLayoutMf)!!, 0, 28)
    }


    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        // Sets the grid spacing to 11dp, converted to pixels for the current display.
        return StaggeredGridSpacing(DeviceUtils.dpToPx(requireContext(), 11f))
    }


    private fun initTabs() {
        //tabLayout添加默认数据
        for ((index, tabItemBean) in tabItems.withIndex()) {
            val tab = requireView().findViewById<TabLayout>(R.id.mTabLayout)!!.newTab()

            //自定样式
            val cv = LayoutInflater.from(context).inflate(R.layout.tab_item_image, null)
            val textView = cv.findViewById<TextView>(R.id.mTvTitle)!!
            textView.text = tabItemBean.getTitle()
            // The selection listener is attached only after all tabs are added, so the first tab,
            // which TabLayout selects as it is added, gets its highlight color here.
            if (index == 0) {
                textView.setTextColor(resources.getColor(R.color.color_main_theme))
            }
            val imageView = cv.findViewById<ImageView>(R.id.mIvName)!!
            // A non-zero source type is used as a drawable resource id for the tab icon. A zero
            // source type hides the icon.
            if (tabItemBean.getSourceType() != 0) {
                imageView.setImageResource(tabItemBean.getSourceType())
                imageView.visibility = View.VISIBLE
            } else {
                imageView.visibility = View.GONE
            }
            tab.customView = cv

            // Save the Object
            tab.tag = tabItemBean

            requireView().findViewById<TabLayout>(R.id.mTabLayout)!!.addTab(tab)
        }

        requireView().findViewById<TabLayout>(R.id.mTabLayout)!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val cv = tab.customView
                val titleView = cv?.findViewById<TextView>(R.id.mTvTitle)
                if (titleView != null) {
                    titleView.setTextColor(requireContext().resources.getColor(R.color.color_main_theme))
                }

                // The tag set in the creation loop supplies an index, and that index picks the
                // sort. For example, indices 0, 1 and 3 give sortType 0, 1 and 4. Index 2 gives
                // sortType 2 when priceDescending is true and 3 otherwise.
                val tabItem = tab.tag as TabItemBean
                when (tabItem.getIndex()) {
                    0 -> {
                        sortType = 0  // 综合推荐
                    }
                    1 -> {
                        sortType = 1  // 销量优先
                    }
                    2 -> {
                        val iconView = cv?.findViewById<ImageView>(R.id.mIvName)
                        if (priceDescending) {
                            iconView?.setImageResource(R.drawable.ic_sort1)
                            sortType = 2
                        } else {
                            iconView?.setImageResource(R.drawable.ic_sort)
                            sortType = 3
                        }
                    }
                    3 -> {
                        sortType = 4  // 最新上架
                    }
                }
                setPage(1)
                search(searchKey ?: "")
            }

            // A tab that loses selection turns its title grey. The price tab also switches to the
            // arrowless ic_sort2 icon, but priceDescending keeps its value, so coming back to the
            // price tab restores the last direction.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                val view = tab.customView
                val titleView = view?.findViewById<TextView>(R.id.mTvTitle)
                if (titleView != null) {
                    titleView.setTextColor(Color.parseColor("#969799"))
                }
                val tabItem = tab.tag as TabItemBean
                if (tabItem.getIndex() == 2) {//价格按钮取消选中时，设置不带尖头的样式
                    val iconView = view?.findViewById<ImageView>(R.id.mIvName)
                    iconView?.setImageResource(R.drawable.ic_sort2)
                }
            }

            // Only the price tab reacts to reselection. Each tap flips priceDescending along with
            // the icon: false becomes true and gives sortType 2, and a second tap gives 3 again.
            // Reselecting any other tab does not search.
            override fun onTabReselected(tab: TabLayout.Tab) {
                val view = tab.customView
                val tabItem = tab.tag as TabItemBean
                if (tabItem.getIndex() == 2) {//价格按钮添加切换逻辑
                    priceDescending = !priceDescending  // 切换状态
                    val iconView = view?.findViewById<ImageView>(R.id.mIvName)
                    if (priceDescending) {
                        iconView?.setImageResource(R.drawable.ic_sort1)
                        sortType = 2
                    } else {
                        iconView?.setImageResource(R.drawable.ic_sort)
                        sortType = 3
                    }
                    setPage(1)
                    // 重新执行搜索
                    search(searchKey ?: "")
                }
            }
        })
    }

    /**
     * The order of this list sets the tab order built in initTabs.
     */
    private var tabItems: MutableList<TabItemBean> = mutableListOf(
        TabItemBean("综合推荐", 0, 0),
        TabItemBean("销量", 0, 1),
        TabItemBean("价格", R.drawable.ic_sort2, 2),
        TabItemBean("最新", 0, 3),
    )

    /**
     * The starting value of 1 is always replaced in onCreateView by the argument value, which
     * falls back to 0. search sends it only when it is non-zero and only on the typed path.
     */
    private var tagsFlag: Int = 1

    fun search(key: String) {
        searchKey = key
        // The map always carries name and sortStrType. Each weight or width bound is added only
        // when it is set.
        val args = HashMap<String, Any?>()
        args["name"] = key

        if (minWeight != null) {
            args["startKz"] = minWeight
        }
        if (maxWeight != null) {
            args["endKz"] = maxWeight
        }
        if (minWidth != null) {
            args["startMf"] = minWidth
        }
        if (maxWidth != null) {
            args["endMf"] = maxWidth
        }
        // 添加排序参数
        args["sortStrType"] = sortType

        // With a non-zero searchType, the request also carries paging, the optional tagsFlag, the
        // category and the price range, and goes to presenter.searchType.
        if (searchType != 0) {
            if (tagsFlag != 0) {
                args["tagsFlag"] = tagsFlag
            }

            // Reads the current page, so callers reset it with setPage(1) before calling
            // search. Otherwise a filter or sort change would ask for a later page.
            args["pageNo"] = page
            args["pageSize"] = getPageSize()

            // 添加类目条件
            if (!categoryContents.isNullOrEmpty()) {
                args["categoryContents"] = categoryContents
            }

            // 添加价格区间筛选
            if (!fabricUnitPrice.isNullOrEmpty()) {
                // Parses the price text from the arguments into a pair. Its first value becomes
                // startAppPrice and its second becomes endAppPrice.
                val priceRange = PriceRangeParser.instance.parsePriceRange(fabricUnitPrice!!)
                args["startAppPrice"] = priceRange.first
                args["endAppPrice"] = priceRange.second
            }

            presenter.searchType(searchType, args)
        } else {
            // A keyword search saves the key to history before sending the request, and the
            // request carries no pageNo or pageSize.
            presenter.saveHistory(key)
            presenter.searchKey(args)
        }
    }

    /**
     * This screen does nothing with history or plain search results. Product results arrive
     * through the two methods below.
     */
    override fun onHistoryLoaded(data: List<SearchHistory>?) {

    }

    override fun onSearchResult(data: MutableList<ProductBean>?) {

    }

    /**
     * A plain list goes to handleList, and a wrapped response goes to handleResponse.
     */
    override fun onProductsLoaded(data: MutableList<ProductBean>?) {
        handleList(data)
    }

    override fun onProductLoaded(data: Data<ProductBean>?) {
        handleResponse(data)
    }

    override fun findRecyclerView(): RecyclerView? {
        return requireView().findViewById(R.id.listSearch)
    }

    override fun injectDependencies() {
        createFragmentComponent().injectSearchResultFragment(this)
    }

    override fun isLoadMoreEnabled(): Boolean {
        return false
    }

    // 添加商品大类参数
    private var categoryContents: String? = ""
    /**
     * Both fields start as empty strings, but onCreateView overwrites them with the argument
     * values, which may be null. search treats null and empty the same way.
     */
    private var fabricUnitPrice: String? = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // These values are read before the call to the base class. A missing argument bundle gives
        // 0 for both ints, and Bundle.getInt also returns 0 for a key that is not present.
        searchType = arguments?.getInt(IntentKeys.INSTANCE.centerType) ?: 0
        tagsFlag = arguments?.getInt(IntentKeys.INSTANCE.index) ?: 0

        // 接收类目&价格参数
        categoryContents = arguments?.getString(IntentKeys.INSTANCE.flag)
        fabricUnitPrice = arguments?.getString("fabricUnitPrice")

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.fra_search_result
    }

    override fun initView() {
        // The adapter is built before super.initView(), because createAdapter reads productAdapter
        // with !!. The popups are created before the click listeners that open them are attached.
        updateSearchVisibility(requireView())
        initAdapter()
        initTabs()
        initPopups()
        requireView().findViewById<EffectColorLinearLayout>(R.id.mLayoutKz)!!.setOnClickListener { onWeightLayoutClick(it) }
        requireView().findViewById<EffectColorLinearLayout>(R.id.mLayoutMf)!!.setOnClickListener { onWidthLayoutClick(it) }

        super.initView()
    }


    private fun updateSearchVisibility(view: View) {
        // Hides the mLayoutSearchKz row for the first type and shows it for every other type.
        view.findViewById<LinearLayout>(R.id.mLayoutSearchKz)!!.visibility = if (searchType == Constants.INSTANCE.firstType) View.GONE else View.VISIBLE
    }


    override fun createAdapter(): ProductAdapter {
        // Throws if called before initAdapter has set the adapter.
        return productAdapter!!
    }

    override fun loadData() {
        // A reload reuses the last key, or an empty string before any search, together with the
        // current filters and sort.
        search(searchKey ?: "")
    }

    override fun getEmptyViewInfo(): Pair<String?, Int?>? {
        // Gives the text and image shown when the search returns nothing.
        return "搜索没有结果" to R.drawable.ic_search_result
    }

}
