package com.lorrenia.tes.ui.main;

import android.app.Activity;

/**
 * 主页: hosts the main tabs.
 */
public final class MainActivity extends Activity {
}
