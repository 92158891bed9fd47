package com.lorrenia.tes.ui.main;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.lorrenia.tes.R;
import com.lorrenia.tes.app.App;
import com.lorrenia.tes.ui.cart.CartFragment;
import com.lorrenia.tes.ui.design.UDesignFragment;
import com.lorrenia.tes.ui.login.LoginActivity;
import com.lorrenia.tes.ui.mine.MeFragment;
import com.lorrenia.tes.ui.product.ProductNewFragment;

import app.common.UpdateChecker;
import app.constant.IntentKeys;
import app.rx.UiExtensions;
import base.BaseMvpActivity;
import contract.TokenCheckView;
import presenter.TokenCheckPresenter;

import org.jetbrains.annotations.Nullable;

/**
 * 主页: the five tabs (0 home, 1 design, 2 fabrics, 3 cart, 4 me) above the bottom bar. Other
 * screens pick a tab by starting this activity with the int extra IntentKeys.index; it is
 * singleTask, so it stays the one instance at the bottom and gets that extra in onNewIntent.
 */
public final class MainActivity extends BaseMvpActivity<TokenCheckView, TokenCheckPresenter> implements TokenCheckView {

    /** The bottom bar's tabs, in tab index order. */
    private final int[] tabIds = {R.id.pageMain, R.id.pageUDesign, R.id.pageProduct, R.id.pageCart, R.id.pageMine};

    private Fragment[] fragments;

    private UpdateChecker updateChecker;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        buildComponent().injectMainActivity(this);
    }

    @Override
    protected void initUi() {
        fragments = new Fragment[]{new HomeFragment(), new UDesignFragment(), new ProductNewFragment(),
                new CartFragment(), new MeFragment()};
        int index = tabIndex(getIntent());
        loadMultipleRootFragment(R.id.mFragmentContainer, index, fragments);
        for (int i = 0; i < tabIds.length; i++) {
            final int tab = i;
            findViewById(tabIds[i]).setOnClickListener(v -> selectTab(tab));
        }
        markTab(index);
        updateChecker = new UpdateChecker(this, () -> {
        });
        updateChecker.checkUpdate();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        selectTab(tabIndex(intent));
    }

    /** Shows the tab at index (0 to 4); other values change nothing. */
    public void selectTab(int index) {
        if (index < 0 || index >= tabIds.length) {
            return;
        }
        showHideFragment(fragments[index]);
        markTab(index);
    }

    private void markTab(int index) {
        for (int i = 0; i < tabIds.length; i++) {
            findViewById(tabIds[i]).setSelected(i == index);
        }
    }

    private int tabIndex(Intent intent) {
        return intent.getIntExtra(IntentKeys.INSTANCE.getIndex(), 0);
    }

    /**
     * The presenter has already cleared the user: back to login, closing every other screen.
     */
    @Override
    public void onTokenInvalid() {
        if (isFinishing()) {
            return;
        }
        UiExtensions.launchActivity(this, LoginActivity.class, null);
        App.companion.getInstance().finishOtherActivities();
        finish();
    }

    /** The update check's request to allow installing the downloaded APK comes back here. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        updateChecker.onActivityResult(requestCode, resultCode, data);
    }
}
