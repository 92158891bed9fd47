/*
 * Shows a bottom-sheet dialog with a single-choice list of SelectItem rows, set up through
 * SelectDialogBuilder. show() builds a dialog, stores the builder on it as config and shows it.
 * initViews then marks the row whose no matches selectedNo and fills the list. Tapping a row makes
 * it the only selected one, and the confirm button passes the selection to selectListener before
 * the dialog closes.
 */
package com.lorrenia.tes.ui.view

import adapters.SelectItemAdapter
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorrenia.tes.R
import com.lorrenia.tes.base.BaseDialogFragment
import com.lorrenia.tes.model.bean.SelectItem
import kotlinx.android.synthetic.main.dialog_select.*

class SelectDialog : BaseDialogFragment(BaseDialogFragment.DialogPosition.BOTTOM, true, true, 300) {
    // This stays null unless the builder set it, and then initViews fills nothing.
    private var config: SelectDialogBuilder? = null
    private var adapter: SelectItemAdapter? = null
    private var selectedItem: SelectItem? = null

    private val layoutRes: Int = R.layout.dialog_select

    private val styleRes: Int = R.style.SelectDialogStyle


    private fun dismissOnClick(view: View?) {
        dismiss()
    }

    private fun onConfirmClick(view: View?) {
        // The callback runs only when a row is actually selected; with no selection, confirm just
        // closes the dialog.
        if ((selectedItem?.select == true)) {
            config?.selectListener?.invoke(selectedItem!!)
        }
        dismiss()
    }

    private fun setupList(selectList: List<SelectItem>?) {
        val lm = LinearLayoutManager(context)
        lm.orientation = LinearLayoutManager.VERTICAL
        mSelectList.layoutManager = lm
        adapter = SelectItemAdapter().also { adapter ->
            mSelectList.adapter = adapter
            adapter.setNewData(selectList?.toMutableList())
            adapter.setOnItemClickListener { itemAdapter, view, position ->
                onItemClick(itemAdapter, view, position)
            }
        }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // A position with no item ends the handler without changing any selection.
        adapter.getItemOrNull(position) as SelectItem? ?: return
        // The tapped row is set selected and every other row is cleared, so at most one row stays
        // selected.
        for ((index, item) in adapter.data.withIndex()) { //设置选中状态
            item as SelectItem
            if (position == index) {
                item.select = true
                selectedItem = item
                config?.confirmListener?.invoke(selectedItem!!)
            } else {
                item.select = false
            }
        }

        // The whole list is refreshed because both the old and the new selected rows change.
        this.adapter?.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun clearViewCache() {
    }

    override fun getThemeResId(): Int {
        return styleRes
    }

    override fun getLayoutId(): Int {
        return layoutRes
    }

    override fun initData() {
        mIvX.setOnClickListener(::dismissOnClick)
        mBtnConfirm.setOnClickListener(::onConfirmClick)
    }

    override fun initViews() {
        config?.apply {
            mTvTitle.text = title
            // Rows whose no equals selectedNo start selected, and selectedNo defaults to 0; if
            // several rows match, only the first becomes selectedItem.
            items?.forEach { it.select = it.no == selectedNo }
            selectedItem = items?.firstOrNull { it.select }
            setupList(items)
        }
    }

    // Each setter returns the builder so calls can be chained, and the properties can be read but
    // only set through these setters.
    class SelectDialogBuilder {
        var selectListener: ((SelectItem) -> Unit)? = null
            private set
        var confirmListener: ((SelectItem) -> Unit)? = null
            private set
        var items: List<SelectItem>? = null
            private set
        var title: String? = null
            private set
        var selectedNo: Int = 0
            private set
        fun setSelectListener(listener: ((SelectItem) -> Unit)?): SelectDialogBuilder {
            selectListener = listener
            return this
        }

        fun setTitle(title: String?): SelectDialogBuilder {
            this.title = title
            return this
        }


        fun setItems(items: List<SelectItem>?): SelectDialogBuilder {
            this.items = items
            return this
        }

        fun setSelectedNo(selectedNo: Int): SelectDialogBuilder {
            this.selectedNo = selectedNo
            return this
        }

        private fun build(): SelectDialog {
            return SelectDialog().also {
                with(it) {
                    // The builder is held only in the fragment's config field, so the instance is
                    // retained to keep that config.
                    retainInstance = true
                }
                it.config = this
            }
        }

        /**
         * Every call builds a new dialog and shows it under the tag "SelectDialog".
         */
        fun show(manager: FragmentManager): SelectDialog {
            return build().apply {
                show(manager, "SelectDialog")
            }
        }
    }
}
