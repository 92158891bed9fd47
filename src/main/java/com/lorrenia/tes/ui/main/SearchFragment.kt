/*
 * Shows a search page with a section of tappable history chips and a two-column product grid
 * switched by two tabs. initView wires the delete and tab listeners and builds the grid. It then
 * asks SearchPresenter for the history and for the "1" list. onHistoryLoaded rebuilds the chips,
 * and onSearchResult fills the grid and picks the content or empty state. A chip tap hands its
 * name to the hosting SearchActivity, and a product tap opens that product's detail.
 */
package com.lorrenia.tes.ui.main

import app.adapter.ProductAdapter
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.lorrenia.tes.R
import com.lorrenia.tes.base.StateFragment
import com.lorrenia.tes.model.bean.ProductBean
import com.lorrenia.tes.model.bean.SearchHistory
import com.lorrenia.tes.model.http.response.Data
import kotlinx.android.synthetic.main.fragment_search.*
import app.rx.UiExtensions
import com.lorrenia.tes.ui.view.ProductView
import presenter.SearchPresenter
import app.common2.DeviceUtils

class SearchFragment : StateFragment<ProductView, SearchPresenter>(), ProductView {

	private var resultAdapter: ProductAdapter? = null

	override fun getLayoutId(): Int = R.layout.fragment_search

	override fun onDestroyView() {
		super.onDestroyView()
	}

	override fun initView() {
		super.initView()
		// Of the methods here, only onSearchResult moves the page out of loading, through
		// showContent or showEmpty.
		showLoading()

		setupClickListeners()
		// Both tabs trigger a reload, so the adapter exists before any result arrives.
		// onSearchResult skips the update through ?. only while resultAdapter is null.
		initResultList()

		getPresenter().refreshHistory()
		getPresenter().searchHot("1")
	}

	override fun injectDependencies() {
		createFragmentComponent().injectSearchFragment(this)
	}

	/**
	 * Each tab tap recolors both tab labels and shows only the tapped tab's indicator. It then
	 * requests that tab's list ("1" or "2") and returns to the loading state.
	 */
	private fun setupClickListeners() {

		// Delete history
		mIvDelete.setOnClickListener { getPresenter().clearHistory() }

		// Cloth tab
		mLayoutCloth.setOnClickListener {
			tvBecome.setTextColor(Color.parseColor("#FA5347"))
			tvFabric.setTextColor(Color.parseColor("#999999"))
			ivBecome.visibility = View.VISIBLE
			ivFabric.visibility = View.GONE

			getPresenter().searchHot("1")

			showLoading()
		}

		// Fabric tab
		mLayoutFabric.setOnClickListener {
			tvBecome.setTextColor(Color.parseColor("#999999"))
			tvFabric.setTextColor(Color.parseColor("#FA5347"))
			ivBecome.visibility = View.GONE
			ivFabric.visibility = View.VISIBLE

			getPresenter().searchHot("2")
			showLoading()
		}
	}

	private fun initResultList() {
		val mFabricList =  listFabric
		mFabricList.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
		resultAdapter = ProductAdapter(0)
		mFabricList.adapter = resultAdapter
		resultAdapter?.setOnItemClickListener { adapter, _, position ->
			val product: ProductBean = adapter.getItemOrNull(position) as ProductBean? ?: return@setOnItemClickListener
			activity?.let { UiExtensions.openProductDetail(it, product) }
		}
	}

	override fun onHistoryLoaded(list: List<SearchHistory>?) {

		// A null or empty list hides the whole history section.
		if (list.isNullOrEmpty()) {
			mLayoutHistory.visibility = View.GONE
			return
		}
		mLayoutHistory.visibility = View.VISIBLE
		// Clearing first makes each load replace the chips instead of appending to them.
		mFlowLayout.removeAllViews()
		mFlowLayout.verticalSpacing = DeviceUtils.dpToPxByApp(8F)
		mFlowLayout.horizontalSpacing = DeviceUtils.dpToPxByApp(8F)

		val inflater = LayoutInflater.from(requireContext())
		// One params object is shared by every chip, and each chip is added at wrap-content size.
		val params = ViewGroup.MarginLayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.WRAP_CONTENT
		)

		list.forEach { history ->
			if(!TextUtils.isEmpty(history.name)) {
				val chip = inflater.inflate(
					R.layout.item_label_search,
					mFlowLayout,
					false
				)
				val tvHistory = chip.findViewById<TextView>(R.id.tvHistory)!!
				tvHistory.text = history.name
				// A chip tap passes its name, or an empty string for null, to the hosting
				// SearchActivity's search.
				tvHistory.setOnClickListener { (activity as SearchActivity).search(history.name ?: "") }

				mFlowLayout.addView(chip, params)

			}


		}
	}

	override fun onSearchResult(list: List<ProductBean>?) {
		resultAdapter?.setNewData(list?.toMutableList())
		// A null list goes to the adapter as null and counts as size 0. So, like an empty list, it
		// shows the empty state with its message and the search placeholder image.
		if ((list?.size ?: 0) > 0) {
			showContent()
		} else {
			showEmpty("搜索没有结果", R.drawable.placehoder_search)
		}
	}

	/**
	 * The page has no use for these two callbacks, so they do nothing.
	 */
	override fun onProductsLoaded(list: List<ProductBean>?) {  }

	override fun onProductLoaded(product: Data<ProductBean>?) {  }
}
