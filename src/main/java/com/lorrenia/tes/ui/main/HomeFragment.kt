/*
 * Builds the home tab: two product lists, top and bottom banners, an ad dialog, shortcut buttons,
 * a QR scanner and the shown city. initView wires the views, asks the presenter for banners and
 * home data, and starts the location flow; the presenter answers through the HomeView callbacks
 * showHomeData, showBanners, updateAddressText, requestLocation and onLocationPermissionDenied.
 * The address shown is whatever the presenter last saved, so each location path ends by saving an
 * address and then calling updateAddressText. A SharedPreferences flag remembers a refused
 * location prompt so the prompt is not shown again, and onDestroyView undoes the scroll listener
 * and location updates that initView started.
 */
package com.lorrenia.tes.ui.main

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationListener
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.zxing.integration.android.IntentIntegrator
import com.google.zxing.integration.android.IntentResult
import com.tbruyelle.rxpermissions2.RxPermissions
import com.lorrenia.tes.R
import app.adapter.BannerImageAdapter
import app.adapter.ProductSimpleAdapter
import app.adapter.RecommendProductAdapter
import app.common2.AppLog
import app.common2.DeviceUtils
import app.common2.LocationUtils
import app.constant.Constants
import app.constant.IntentKeys
import app.rx.ClickDebounce
import app.rx.UiExtensions
import app.widget.StaggeredGridSpacing
import com.lorrenia.tes.base.BaseFragment
import com.lorrenia.tes.model.bean.AddressBean
import com.lorrenia.tes.model.bean.Banner
import com.lorrenia.tes.model.bean.HomeBean
import com.lorrenia.tes.model.bean.ProductBean
import presenter.HomePresenter
import com.lorrenia.tes.ui.video.VideoInfoActivity
import com.lorrenia.tes.ui.view.TipDialog
import com.lorrenia.tes.view.HomeView
import com.youth.banner.util.BannerUtils
import kotlinx.android.synthetic.main.fragment_home.*
import kotlin.math.abs

class HomeFragment : BaseFragment<HomeView, HomePresenter>(),
    HomeView {

    /**
     * Null until setupFashionList runs; callers use ?. so home data that arrives earlier is
     * dropped, not a crash.
     */
    private var fashionAdapter: ProductSimpleAdapter? = null
    /**
     * Filled by setupNewList and fed newInfoList by showHomeData.
     */
    private var newAdapter: RecommendProductAdapter? = null
    /**
     * Replaced with a new adapter each time type 1 banners arrive.
     */
    private var topBannerAdapter: BannerImageAdapter? = null
    private var bottomBannerAdapter: BannerImageAdapter? = null
    /**
     * Held in a field so onDestroyView can remove the same instance that bindClickListeners added;
     * a fresh lambda there would not match and would stay registered.
     */
    private val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener { onScrollChanged() }
    /** The location updates requestLocation started; they end with the view. */
    private var locationListener: LocationListener? = null

    /**
     * Lazy because requireActivity throws before the fragment is attached; the file is opened on
     * first read or write of the rejection flag.
     */
    private val permissionPrefs by lazy {
        requireActivity().getSharedPreferences("local_permission_status", Context.MODE_PRIVATE)
    }

    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun injectDependencies() {
        createFragmentComponent().injectHomeFragment(this)
    }

    /**
     * Order matters: the views and adapters must exist before loadBanners and loadHomeData can
     * deliver results into them, and loadAdImages also sets the initial address text.
     */
    override fun initView() {

        loadAdImages()
        bindClickListeners()
        setupFashionList()
        setupNewList()
        requestLocationPermission()

        presenter.loadBanners(10)
        // The home lists and the top and bottom banners load when the tab opens, not only on
        // pull-to-refresh.
        presenter.loadHomeData()


        mSwipeRefreshLayout.setOnRefreshListener {
            refreshHome()
        }
    }

    /**
     * Stores the refusal so requestLocationPermission skips the prompt next time, then falls back
     * to the default city.
     */
    override fun onLocationPermissionDenied(shouldRequestAgain: Boolean) {
        setRejectedLocationPermission(true)
        UiExtensions.showToastFromFragment(this, "请在设置中开启位置权限")
        setDefaultAddress()


    }

    /**
     * Both cleanups run before super, while mNestedScrollView and the context are still available.
     */
    override fun onDestroyView() {
        mNestedScrollView.viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
        LocationUtils.stopLocationUpdates(requireContext(), locationListener)
        super.onDestroyView()
    }

    /**
     * Always stops the refresh spinner, so a pull-to-refresh ends even when data is null; a null
     * data or null list passes null to setList.
     */
    override fun showHomeData(data: HomeBean?) {
        mSwipeRefreshLayout.isRefreshing = false
        fashionAdapter?.setList(data?.showInfoList?.toMutableList())
        newAdapter?.setList(data?.newInfoList?.toMutableList())
    }

    /**
     * Both address labels always show the same text, either the saved address name or the
     * placeholder.
     */
    override fun updateAddressText() {
        if (presenter.getAddress() != null) {
            mTvAddress.text = presenter.getAddress()?.name
            mTvAddress2.text = presenter.getAddress()?.name
        } else {
            mTvAddress.text = "选择位置"
            mTvAddress2.text = "选择位置"
        }
    }

    /**
     * Only the three listed type values are handled; any other type is logged and ignored. Type 1
     * sets up the top banner when the list is non-null, even if it is empty.
     */
    override fun showBanners(type: Int, banners: List<Banner>?) {
        AppLog.instance.logDebug("T", "banner = ${banners?.size}")
        when (type) {
            1 -> {
                if (banners != null) {
                        setupTopBanner(banners)
                }
            }
            13 -> {

                // The bottom banner is hidden, not left stale, when an empty or null list arrives.
                if (!banners.isNullOrEmpty()) {
                    mBannerBot.visibility = View.VISIBLE
                    setupBottomBanner(banners)
                } else {
                    mBannerBot.visibility = View.GONE
                }
            }
            10 -> {
                // Shows only the first banner (null when none), and its click switches
                // MainActivity to tab 2; the cast assumes the host activity is MainActivity.
                AdDialog.Builder()
                    .setBanner(banners?.firstOrNull())
                    .setListener { (activity as MainActivity).selectTab(2) }
                    .show(childFragmentManager)
            }
        }
    }

    /**
     * Without location services the city falls back to the default at once; otherwise updates
     * start and the listener is kept so onDestroyView can stop them.
     */
    override fun requestLocation() {
        // 检查位置服务是否启用
        if (!LocationUtils.isLocationEnabled(requireContext())) {
            UiExtensions.showToastFromFragment(this, "请同意位置权限")
            setDefaultAddress()

            return
        }



        locationListener = LocationUtils.startLocationUpdates(requireContext()) { latitude, longitude ->
            // 确保Fragment仍然添加到Activity中
            if (isAdded && context != null) {
                val cityName = LocationUtils.getCityName(requireContext(), latitude, longitude)

                val address = AddressBean().apply {
                    name = cityName
                }
                presenter.saveAddress(address)

                updateAddressText()
            }
        }
    }



    /**
     * The scan result comes back through this fragment's onActivityResult because the integrator
     * is bound with forSupportFragment; the timeout is 20000 ms, that is 20 seconds, on camera 0
     * and for QR formats only.
     */
    private fun startQrScan() {
        IntentIntegrator.forSupportFragment(this)
            .setTimeout(20000)
            .setCaptureActivity(CustomCaptureActivity::class.java)
            .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES)
            .setPrompt("请对准二维码")
            .setCameraId(0)
            .setBeepEnabled(true)
            .setBarcodeImageEnabled(true)
            .initiateScan()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 1. 用 ZXing 把 onActivityResult 的数据转成统一结果对象
        val result: IntentResult? = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)

        // 2. 如果结果不为空，说明走的是扫码回调
        if (result != null) {
            // Null contents means the scan was cancelled or timed out, not that an empty code was
            // read.
            if (result.contents == null) {
                UiExtensions.showToastFromFragment( this, "取消扫描")
            } else {
                // 3. 拿到二维码里的字符串
                val qrCodeStr = result.contents
                var productBean: ProductBean
                // "/product" is tested before "/clothing", so a code containing both becomes
                // sourceType 2.
                if (qrCodeStr.contains("/product")) {
                    productBean = ProductBean()
                    productBean.sourceType = 2
                } else if (qrCodeStr.contains("/clothing")) {
                    productBean = ProductBean()
                    productBean.sourceType = 1
                } else {
                    // Codes that match neither product path are not opened; "/user" codes pass
                    // their id to the presenter as text, and all others are ignored.
                    if (qrCodeStr.contains("/user")) {
                        // 从二维码字符串中解析用户 ID
                        val startIndex = qrCodeStr.indexOf("id=") + "id=".length
                        val id = qrCodeStr.substring(startIndex).substringBefore("&")
                        presenter.handleScannedUser(id)
                    }
                    return
                }
                // The product id is taken the same way as the user id, up to any next parameter,
                // then parsed as a Long; a code without a numeric id does nothing.
                val startIndex = qrCodeStr.indexOf("id=") + "id=".length
                val id = qrCodeStr.substring(startIndex).substringBefore("&")
                // Example: "…/product?id=42&x=1" gives the slice "42&x=1", then "42", then id 42.
                productBean.id = id.toLongOrNull() ?: return

                openProduct(productBean)
            }
        } else {

            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The indicator is 40 dp wide when selected and 2 dp high; clicks go to the shared banner jump
     * handler.
     */
    private fun setupTopBanner(banners: List<Banner>) {
        topBannerAdapter = BannerImageAdapter(requireContext(), banners)
        mBannerTop.adapter = topBannerAdapter

        topBannerAdapter?.setItemClickListener { banner ->
            activity?.let {
                UiExtensions.handleBannerJump(it, banner)
            }
        }

        mBannerTop.setIndicator(mIndicator, false)
        mBannerTop.setIndicatorSelectedWidth(BannerUtils.dp2px(40F).toInt())
        mBannerTop.setIndicatorHeight(BannerUtils.dp2px(2F).toInt())
        mBannerTop.setIndicatorNormalColor(resources.getColor(R.color.btn_indicator_normal))
        mBannerTop.setIndicatorSelectedColor(resources.getColor(R.color.btn_indicator_selected))
    }

    /**
     * Same setup as the top banner but with the bottom views and indicator.
     */
    private fun setupBottomBanner(banners: List<Banner>) {
        bottomBannerAdapter = BannerImageAdapter(requireContext(), banners)
        mBannerBot.adapter = bottomBannerAdapter

        bottomBannerAdapter?.setItemClickListener { banner ->
            activity?.let {
                UiExtensions.handleBannerJump(it, banner)
            }
        }

        mBannerBot.setIndicator(mIndicatorBot, false)
        mBannerBot.setIndicatorSelectedWidth(BannerUtils.dp2px(40F).toInt())
        mBannerBot.setIndicatorHeight(BannerUtils.dp2px(2F).toInt())
        mBannerBot.setIndicatorNormalColor(resources.getColor(R.color.btn_indicator_normal))
        mBannerBot.setIndicatorSelectedColor(resources.getColor(R.color.btn_indicator_selected))
    }



    private fun bindClickListeners() {

        ClickDebounce.setOnDebouncedClick(mIvKefu, true) {
            UiExtensions.launchFromFragment(this@HomeFragment, MessageActivity::class.java, null)
        }
        ClickDebounce.setOnDebouncedClick(mTvAddress2, true) {
            // 统一用这个启动地址选择页
            UiExtensions.launchFromFragment(this, AddressActivity::class.java, null)
        }
        ClickDebounce.setOnDebouncedClick(mIvScan, true) {
            // The prompt only appears when the camera permission is missing; its OK button calls
            // startQrScan directly, and refusing closes it without scanning.
            var hasCameraPermission = ContextCompat.checkSelfPermission(
                requireContext(), android.Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED

            if (!hasCameraPermission) {
                TipDialog.TipDialogBuilder()
                    .setTitle(getResources().getString(R.string.permission_camera_title))
                    .setContent(getResources().getString(R.string.permission_camera_content))
                    .setCancel("拒绝", null)
                    .setOk("同意") {
                        startQrScan()
                    }
                    .show(childFragmentManager)
                } else {
                    startQrScan()
            }
        }
        ClickDebounce.setOnDebouncedClick(mLayoutSearch, true) {
            UiExtensions.launchFromFragment(this, SearchActivity::class.java, null)
        }

        ClickDebounce.setOnDebouncedClick(mBtnSign, true) {
            UiExtensions.launchFromFragment(this, DailySignActivity::class.java, null)
        }

        ClickDebounce.setOnDebouncedClick(mLayoutM1, true) {
            UiExtensions.launchFromFragment(this, NewShotActivity::class.java, null)
        }
        ClickDebounce.setOnDebouncedClick(mLayoutM2, true) {
            // Opens the series screen at index 1 with the first type; mLayoutM3 does the same at
            // index 2 with the second type.
            val bundle = Bundle().apply {
                putInt(IntentKeys.INSTANCE.centerType, Constants.INSTANCE.firstType)
                putInt(IntentKeys.INSTANCE.index, 1)
                putString(IntentKeys.INSTANCE.title, "种草系列")
            }
            UiExtensions.launchFromFragment(this, SeriesActivity::class.java, bundle)
        }
        ClickDebounce.setOnDebouncedClick(mLayoutM3, true) {

            val bundle = Bundle().apply {
                putInt(IntentKeys.INSTANCE.centerType, Constants.INSTANCE.secondType)
                putInt(IntentKeys.INSTANCE.index, 2)
                putString(IntentKeys.INSTANCE.title, "应季主推")
            }
            UiExtensions.launchFromFragment(this, SeriesActivity::class.java, bundle)
        }


        ClickDebounce.setOnDebouncedClick(mLayoutM4, true) {
            UiExtensions.launchFromFragment(this, UShopActivity::class.java, null)
        }
        ClickDebounce.setOnDebouncedClick(mLayoutM5, true) {
            UiExtensions.launchFromFragment(this, VideoInfoActivity::class.java, null)
        }

        ClickDebounce.setOnDebouncedClick(mIvAd1, true) {
            UiExtensions.launchFromFragment(this, VideoInfoActivity::class.java, null)
        }
        ClickDebounce.setOnDebouncedClick(mIvAd2, true) {
            (activity as MainActivity).selectTab(2)
        }
        // Registered here and removed in onDestroyView, so initView must not run twice for one
        // view without a matching destroy.
        mNestedScrollView.viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)

        ClickDebounce.setOnDebouncedClick(mBtnFashion, true) {
            // These values go in with putSerializable, unlike the putInt calls above; a reader
            // must fetch them with a matching getter.
            val bundle = Bundle().apply {
                putSerializable(IntentKeys.INSTANCE.centerType, Constants.INSTANCE.secondType)
                putSerializable(IntentKeys.INSTANCE.index,103)
                putString(IntentKeys.INSTANCE.title, "热销面料")
            }
            UiExtensions.launchFromFragment(this, SeriesActivity::class.java, bundle)
        }


    }



    private fun setupFashionList() {
        // A horizontal single row; item taps open the product, and taps with no item are ignored.
        mListFashion.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        fashionAdapter = ProductSimpleAdapter()
        mListFashion.adapter = fashionAdapter
        fashionAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as ProductBean? ?: return@setOnItemClickListener
            openProduct(item)
        }
    }


    private fun setupNewList() {
        // 11 dp converted to pixels for this device and applied as spacing between the two
        // staggered columns.
        val horizontalSpacing  = DeviceUtils.dpToPx(requireContext(),11F)

        mListNew.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        mListNew.addItemDecoration(StaggeredGridSpacing(horizontalSpacing))

        newAdapter = RecommendProductAdapter()
        mListNew.adapter = newAdapter

        // 点击条目打开商品详情
        newAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as ProductBean? ?:return@setOnItemClickListener
            openProduct(item)
        }
    }

    // 统一的加载图片方法
    private fun loadAdImages() {
        // Sets the address text before any location result, so the labels start with the saved
        // address or the placeholder.
        updateAddressText()
        UiExtensions.loadImage(mIvAd1, requireContext(), "https://cdn.example/mini/goodsCloth.jpg")
        UiExtensions.loadImage(mIvAd2, requireContext(), "https://cdn.example/mini/goodsFabricNew.png")
    }


    /**
     * Does nothing once the fragment is detached, since there is no activity to launch from.
     */
    private fun openProduct(productBean: ProductBean) {
        activity?.let {
            UiExtensions.openProductDetail(it, productBean)
        }
    }



    // 标题栏透明度随滚动距离变化，600 像素时完全不透明
    private fun onScrollChanged() {
        // Example: a scrollY of 300 gives alpha 0.5, and 600 gives 1.0.
        val alpha = abs(mNestedScrollView.scrollY / 600.0)
        mLayoutBar2.alpha = alpha.toFloat()
    }

    /**
     * Skipped entirely while UpdateDialogFragment is showing, so the city text keeps its earlier
     * value until another call. Either fine or coarse permission is enough to start location; if
     * neither is granted, the prompt appears once, and after a recorded refusal the default city
     * is used without asking.
     */
    private fun requestLocationPermission() {

        if (UpdateDialogFragment.isShowing()) {
            return
        }
        if (ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            requestLocation()
        } else {
            if (!hasUserRejectedLocation()) {

                TipDialog.TipDialogBuilder()
                    .setTitle(resources.getString(R.string.location_permission_title))
                    .setContent(resources.getString(R.string.location_permission_content))
                    .setCancel("拒绝") {
                        setRejectedLocationPermission(true)
                        setDefaultAddress()
                    }
                    .setOk("同意") {
                        // The system request goes through the presenter, and its outcome comes
                        // back as requestLocation or onLocationPermissionDenied.
                        presenter.requestLocationPermission(RxPermissions(requireActivity()))
                    }
                    .show(childFragmentManager)

            } else {
                setDefaultAddress()
            }
        }
    }


    /**
     * Saves a fixed city name as the address, so the label never stays on the placeholder after a
     * location failure.
     */
    private fun setDefaultAddress() {
        val address = AddressBean()
        address.name = "绍兴"
        presenter.saveAddress(address)
        updateAddressText()
    }

    // 下拉刷新

    fun refreshHome() {
        presenter.loadHomeData()
    }

    // 记录是否拒绝过定位权限
    private fun setRejectedLocationPermission(reject: Boolean) {
        // apply writes asynchronously; a read right after in the same process still sees the new
        // value.
        permissionPrefs.edit().putBoolean("hasUserRejectedLocationPermission", reject).apply()
    }

    private fun hasUserRejectedLocation(): Boolean {
        return permissionPrefs.getBoolean("hasUserRejectedLocationPermission", false)
    }

}
