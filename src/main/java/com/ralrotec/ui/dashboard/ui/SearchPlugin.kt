/*
 * Drives the dashboard search bar through lifecycle callbacks. onViewCreated finds the views,
 * feeds the controller's news title stream into the suggestion list, and wires the click,
 * editor-action and focus listeners. onResume attaches a text watcher that forwards each edit to
 * the controller. showSearch and hideSearch cross-fade the default and search layouts and track
 * searchActive, which onViewCreated reapplies after the views are recreated. onRestart drops the
 * view references, disposes the subscription, and sets a flag so the next text change is not
 * forwarded.
 */
package com.ralrotec.ui.dashboard.ui

import app.ui.adapterdelegate.ItemViewDelegate
import app.ui.adapterdelegate.ItemViewHolder
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.bindings.DashboardViewModelContract
import com.google.android.material.textfield.TextInputLayout
import com.ralrotec.R
import com.ralrotec.utils.hideSoftKeyboard
import com.ralrotec.utils.showSoftKeyboard
import app.ui.delegates.DelegatesAdapter
import io.reactivex.disposables.SerialDisposable
import lifecycle.delegates.LifecycleDelegateAdapter

class SearchPlugin(val searchController: DashboardViewModelContract): LifecycleDelegateAdapter() {
    private var cancelButton: View? = null
    private var defaultLayout: View? = null
    /**
     * When true, the next afterTextChanged still updates queryText but skips selectNews, then
     * resets itself; only onRestart sets it.
     */
    private var ignoreTextChange: Boolean = false
    private var menuSearch: ImageView? = null
    /**
     * Mirrors the current input text so the keyboard action can open news without reading the
     * view.
     */
    private var queryText: String = ""
    /**
     * onRestart does not clear this, so onViewCreated restores whichever mode was showing before.
     */
    private var searchActive: Boolean = false
    private var searchInput: EditText? = null
    private var searchInputLayout: TextInputLayout? = null
    private var searchLayout: View? = null
    /**
     * Holds the newsTitles subscription so onDestroy or onRestart can dispose it through one
     * handle.
     */
    private var subscription: SerialDisposable? = null
    private var textWatcher: TextWatcher? = null
    @JvmField var suggestAdapter: DelegatesAdapter<List<String>>? = null
    @JvmField var suggestList: RecyclerView? = null

    /**
     * Hides the empty state and selects with an empty query, then empties the field. If the
     * watcher is attached and the flag is clear, setText("") also reaches selectNews("") a second
     * time.
     */
    fun clearSearch() {
        searchController.hideEmpty()
        this.searchController.selectNews("")
        val editText = this.searchInput
        editText?.setText("")
        this.queryText = ""
    }

    override fun onViewCreated(view: View?) {
        this.defaultLayout = view?.findViewById<View?>(R.id.default_layout)
        this.searchLayout = view?.findViewById<View?>(R.id.search_layout)
        this.menuSearch = view?.findViewById<ImageView?>(R.id.menu_search)
        this.searchInput = view?.findViewById<EditText?>(R.id.search_input)
        this.cancelButton = view?.findViewById(R.id.cancel_button)
        this.searchInputLayout = view?.findViewById(R.id.search_input_layout)
        this.suggestList = view?.findViewById(R.id.suggest_list)
        // Picking a suggestion fills the field with the cursor at the end, opens that news item
        // and closes the keyboard. The setText also passes through the text watcher.
        val suggestClickListener = {str: String ->
            this.searchInput?.setText(str)
            searchInput?.setSelection(str.length)
            searchController.openNews(str)
            searchInput?.hideSoftKeyboard()
        }
        // Rows match only String items and are inflated from item_suggest. The click reads
        // holder.getItem() at click time, so a recycled holder acts on its current string. Binding
        // ignores payloads and just sets the TextView text.
        suggestAdapter = DelegatesAdapter(
            ItemViewDelegate(R.layout.item_suggest, SuggestItemMatcher, {holder: ItemViewHolder<String> ->
                holder.itemView.setOnClickListener { suggestClickListener(holder.getItem()) }
                val bindItem = {payloads: List<Any> ->
                        (holder.itemView as TextView).text = holder.getItem()
                    }
                holder.bind(bindItem)
                }, SuggestItemInflater))
        suggestList?.adapter = suggestAdapter
        suggestList?.layoutManager = LinearLayoutManager(view?.getContext())
        val disposable = SerialDisposable()
        subscription = disposable
        // Each emitted list of titles replaces the adapter's whole contents.
        val subscribe = searchController.newsTitles.subscribe { strs: List<String> ->
            suggestAdapter?.update(strs, null, false)
        }
        disposable.set(subscribe)
        menuSearch?.setOnClickListener { showSearch() }
        cancelButton?.setOnClickListener { hideSearch() }
        searchInputLayout?.setEndIconOnClickListener { clearSearch() }
        searchInput?.apply {
            // The keyboard action submits the current queryText, hides the keyboard and leaves
            // search mode. Returning true marks the action as handled.
            setOnEditorActionListener({view, i, keyEvent -> searchController.openNews(queryText)
                searchInput?.hideSoftKeyboard()
                hideSearch()
                true})
            setOnFocusChangeListener { v, hasFocus ->
                searchInput?.post{
                    if (hasFocus) {
                        showSearch()
                    }
                }
            }
        }
        // hideSearch returns early unless searchActive is true, so starting in the hidden mode
        // leaves the layouts as inflated.
        if (this.searchActive) {
            this.showSearch()
        } else {
            this.hideSearch()
        }
    }

    override fun onDestroy() {
        // Does nothing if the subscription is already disposed or was never created; otherwise
        // disposes it.
        if (subscription?.isDisposed ?: false) {
            return
        }
        val holder = this.subscription ?: return
        holder.dispose()
    }

    override fun onResume() {
        // Removing the previous watcher first keeps repeated resumes from stacking duplicate
        // listeners on the same input.
        textWatcher?.let { searchInput?.removeTextChangedListener(it) }
        val watcher = object: TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val charSequence = editable.toString()
                queryText = charSequence
                if (!ignoreTextChange) {
                    searchController.selectNews(charSequence)
                } else {
                    ignoreTextChange = false
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
        }
        textWatcher = watcher
        searchInput?.addTextChangedListener(watcher)
    }

    /**
     * Releasing the view references keeps the old hierarchy from being held. Because the
     * subscription is disposed here, onViewCreated has to run again to resubscribe.
     */
    override fun onRestart() {
        this.subscription?.dispose()
        this.searchLayout = null
        this.defaultLayout = null
        this.menuSearch = null
        this.searchInput = null
        this.cancelButton = null
        this.searchInputLayout = null
        this.suggestList = null
        this.ignoreTextChange = true
        this.suggestAdapter = null
    }

    /**
     * Runs only while search is active. It fades the search layout out over 100 ms and then hides
     * it, fades the default layout in over 200 ms after a 100 ms delay, and clears focus at the
     * end. It then notifies the controller and hides the keyboard.
     */
    fun hideSearch() {
        if (searchActive) {
            searchActive = false
            searchLayout?.animate()
                ?.alpha(0f)
                ?.setInterpolator(AccelerateInterpolator())
                ?.setDuration(100)
                ?.withEndAction { searchLayout?.visibility = View.GONE }
                ?.start()
            // Setting alpha to 0 before making the layout visible makes the fade-in start from
            // transparent instead of flashing at full opacity.
            defaultLayout?.alpha = 0f
            defaultLayout?.visibility = View.VISIBLE
            defaultLayout?.animate()
                ?.withEndAction { searchInput?.clearFocus() }
                ?.alpha(1f)
                ?.setInterpolator(AccelerateInterpolator())
                ?.setDuration(200)
                ?.setStartDelay(100)
                ?.start()
            searchController.onSearchHidden()
            searchInput?.hideSoftKeyboard()
        }
    }

    /**
     * Unlike hideSearch, this has no active check, so it runs the full sequence even when search
     * is already showing. It shows the empty state, fades the default layout out over 100 ms,
     * fades the search layout in over 200 ms after 100 ms, and opens the keyboard.
     */
    fun showSearch() {
        searchController.showEmpty()
        searchActive = true
        defaultLayout?.animate()
            ?.alpha(0f)
            ?.setInterpolator(DecelerateInterpolator())
            ?.setDuration(100)
            ?.withEndAction { defaultLayout?.visibility = View.GONE }
            ?.start()
        searchLayout?.alpha = 0f
        searchLayout?.visibility = View.VISIBLE
        searchLayout?.animate()
            ?.alpha(1f)
            ?.setInterpolator(AccelerateInterpolator())
            ?.setDuration(200)
            ?.setStartDelay(100)
            ?.start()
        searchInput?.showSoftKeyboard()
    }
}
