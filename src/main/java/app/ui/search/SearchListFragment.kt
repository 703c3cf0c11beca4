/*
 * A screen with a text field over a list of filtered CertificateCategory results. Typing sends the
 * text to SearchListFragmentPresenter. The presenter filters through the TextFilter from
 * setService and writes the matches to the view model. Observing those results pushes the full
 * list into the adapter. setService, setSearchText and setHint all go through the presenter.
 */
package app.ui.search

import adapter.delegate.ListDelegationAdapter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import platform.model.CertificateCategory
import com.prirevel.app.core.architecture.BaseFragment
import search.filter.TextFilter

class SearchListFragment :
    BaseFragment<SearchListFragmentPresenter, SearchListViewModel>() {
    private var onItemClick: ((CertificateCategory) -> Unit)? = null
    private var adapter = ListDelegationAdapter<CertificateCategory>()
    /**
     * Works only if called before setupViews, because bindItemClicks copies the current value into
     * SearchAdapter once.
     */
    fun setOnItemClickListener(onItemClick: ((CertificateCategory) -> Unit)?) {
        this.onItemClick = onItemClick
    }

    lateinit var binding: app.databinding2.TextFieldBinding
    override fun createPresenter(): SearchListFragmentPresenter {
        return SearchListFragmentPresenter(this)
    }

    fun setService(service: TextFilter) {
        presenter.service = service
    }
    fun setSearchText(text:String){
        presenter.setSearchText(text)
    }
    fun setHint(hint: String) {
        presenter.setHint(hint)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without a parent. setupViews and refreshList read binding, so they rely on this
        // having run first.
        binding = app.databinding2.TextFieldBinding.inflate(inflater)
        return binding.root
    }

    override fun setupViews() {
        binding.setViewModel(viewModel)
        bindItemClicks()
        setupRecyclerView()
        setupSearchInput()

    }

    private fun setupSearchInput() {
        // editText is asserted non-null. Of the three callbacks, only afterTextChanged does any
        // work.
        binding.textField.editText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Text that already equals the stored query is skipped, so it does not start
                // another filter load.
                if (viewModel.query.value != s.toString()) {
                    presenter.setSearchText(s.toString())
                }
            }

        })
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each change to results replaces all adapter items with the current list.
        viewModel.results.observeValue {
            refreshList()
        }
    }

    private fun bindItemClicks() {
        // Adds a new delegate each time this runs. The delegate receives onItemClick as it is at
        // that moment.
        adapter.addDelegate(
            SearchAdapter(onItemClick)
        )

    }

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    private fun refreshList() {
        adapter.setItems(viewModel.results.value)
    }
}
