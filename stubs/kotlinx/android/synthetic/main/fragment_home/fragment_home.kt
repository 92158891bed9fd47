// Stand-in for the Kotlin Android Extensions synthetic accessors of layout fragment_home (views of a Fragment): only the properties the app uses.
package kotlinx.android.synthetic.main.fragment_home

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.BannerImageAdapter
import com.lorrenia.tes.R
import com.youth.banner.Banner
import com.youth.banner.indicator.BaseIndicator

/**
 * Each getter reads requireView(), so it throws IllegalStateException before the Fragment has a
 * view or after onDestroyView, where the plugin's accessor returns null. Nothing is cached per
 * Fragment, and !! throws NullPointerException for an id missing from the view.
 */
val Fragment.mSwipeRefreshLayout: SwipeRefreshLayout get() = requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout)!!
val Fragment.mNestedScrollView: NestedScrollView get() = requireView().findViewById<NestedScrollView>(R.id.mNestedScrollView)!!
val Fragment.mLayoutBar2: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.mLayoutBar2)!!
val Fragment.mTvAddress: TextView get() = requireView().findViewById<TextView>(R.id.mTvAddress)!!
val Fragment.mTvAddress2: TextView get() = requireView().findViewById<TextView>(R.id.mTvAddress2)!!
val Fragment.mLayoutSearch: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.mLayoutSearch)!!
val Fragment.mIvScan: ImageView get() = requireView().findViewById<ImageView>(R.id.mIvScan)!!
val Fragment.mIvKefu: ImageView get() = requireView().findViewById<ImageView>(R.id.mIvKefu)!!
val Fragment.mBannerTop: Banner<com.lorrenia.tes.model.bean.Banner, BannerImageAdapter> get() = requireView().findViewById<Banner<com.lorrenia.tes.model.bean.Banner, BannerImageAdapter>>(R.id.mBannerTop)!!
val Fragment.mIndicator: BaseIndicator get() = requireView().findViewById<BaseIndicator>(R.id.mIndicator)!!
val Fragment.mBtnSign: TextView get() = requireView().findViewById<TextView>(R.id.mBtnSign)!!
val Fragment.mLayoutM1: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.mLayoutM1)!!
val Fragment.mLayoutM2: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.mLayoutM2)!!
val Fragment.mLayoutM3: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.mLayoutM3)!!
val Fragment.mLayoutM4: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.mLayoutM4)!!
val Fragment.mLayoutM5: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.mLayoutM5)!!
val Fragment.mIvAd1: ImageView get() = requireView().findViewById<ImageView>(R.id.mIvAd1)!!
val Fragment.mIvAd2: ImageView get() = requireView().findViewById<ImageView>(R.id.mIvAd2)!!
val Fragment.mBtnFashion: TextView get() = requireView().findViewById<TextView>(R.id.mBtnFashion)!!
val Fragment.mListFashion: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.mListFashion)!!
val Fragment.mBannerBot: Banner<com.lorrenia.tes.model.bean.Banner, BannerImageAdapter> get() = requireView().findViewById<Banner<com.lorrenia.tes.model.bean.Banner, BannerImageAdapter>>(R.id.mBannerBot)!!
val Fragment.mIndicatorBot: BaseIndicator get() = requireView().findViewById<BaseIndicator>(R.id.mIndicatorBot)!!
val Fragment.mListNew: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.mListNew)!!
