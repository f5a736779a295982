/*
 * One list serves two views. The idle view shows recent search strings followed by hymns from
 * getTenRandomHla. The results view shows what DatabaseHelper.searchHla returns for the query.
 * Only the keyboard's search action runs a query; emptying the box returns to the idle view
 * without searching. Clicking a recent string reruns it. Clicking a hymn passes it to the listener
 * given through setItemClickListener and dismisses the dialog.
 */
package com.melvavex.kristianhlabu.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drakeet.multitype.MultiTypeAdapter;
import com.melvavex.kristianhlabu.helpers.ClickedItemType;
import com.melvavex.kristianhlabu.helpers.DataHelper;
import com.melvavex.kristianhlabu.helpers.DatabaseHelper;
import com.melvavex.kristianhlabu.itemviewbinders.RecentSearchViewBinder;
import com.melvavex.kristianhlabu.itemviewbinders.ThupuiThenListViewBinder;
import com.melvavex.kristianhlabu.listeners.ItemClickListener;
import com.melvavex.kristianhlabu.models.HlaThupui;
import com.melvavex.kristianhlabu.R;
import com.melvavex.kristianhlabu.widgets.LineDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the hymns by title or number, or anywhere in the lyrics too. With no query it shows
 * the recent searches and a few random hymns. A picked hymn goes to the listener and the dialog
 * closes.
 */
public class SearchDialogFragment extends DialogFragment implements ItemClickListener {
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.cbAnywhere)
    CheckBox cbAnywhere;
    @BindView(R.id.btnClearRecent)
    Button btnClearRecent;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * May stay null. A picked hymn then only closes the dialog.
     */
    private ItemClickListener itemClickListener;
    private MultiTypeAdapter mAdapter;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_dialog, container, false);
        ButterKnife.bind(this, view);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new LineDividerItemDecoration(getContext()));
        mAdapter = new MultiTypeAdapter();
        // Two row types share one adapter, String rows for recent searches and HlaThupui rows for
        // hymns. This fragment handles clicks for both.
        mAdapter.register(String.class, new RecentSearchViewBinder(this));
        mAdapter.register(HlaThupui.class, new ThupuiThenListViewBinder(this));
        mRecyclerView.setAdapter(mAdapter);

        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Other editor actions return false and so keep their default handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
            // Trimmed, so " 23 " searches for 23 and a blank query goes back to the idle view.
            search(etSearch.getText().toString().trim());
            return true;
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box shows the idle view at once, but typing alone never searches.
                if (s.toString().trim().isEmpty()) showRecentSearches();
            }
        });
        showRecentSearches();
        return view;
    }

    private void search(String query) {
        if (query.isEmpty()) {
            showRecentSearches();
            return;
        }
        // Stored before the query runs, so every query that is searched goes into the recent list.
        DataHelper.addToRecentSearches(query);
        // The clear button belongs only to the idle view.
        btnClearRecent.setVisibility(View.GONE);
        // The checkbox is read at search time, so toggling it alone doesn't rerun the search.
        mAdapter.setItems(DatabaseHelper.getInstance(requireContext()).searchHla(query, cbAnywhere.isChecked()));
        mAdapter.notifyDataSetChanged();
    }

    private void showRecentSearches() {
        // Copied into a new list so the hymns can be appended without changing the list DataHelper
        // returned.
        List<Object> items = new ArrayList<>(DataHelper.getRecentSearches());
        // Visibility is decided before the hymns are added, so it depends on recent searches
        // alone.
        btnClearRecent.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        // The hymns are fetched again on every call, not kept between idle views.
        items.addAll(DatabaseHelper.getInstance(requireContext()).getTenRandomHla());
        mAdapter.setItems(items);
        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.btnClearRecent)
    void onClearRecentClicked() {
        // Rebuilding the idle view hides the button again if the recent list is now empty.
        DataHelper.clearAllRecentSearches();
        showRecentSearches();
    }

    @Override
    public void onItemClicked(Object itemData, ClickedItemType clickedItemType) {
        if (itemData instanceof String) {
            // The text is not blank, so setText's afterTextChanged does not reload the idle view,
            // and the search below fills the list.
            etSearch.setText((String) itemData);
            search((String) itemData);
        } else {
            // The listener receives the same item and click type that this dialog received.
            if (itemClickListener != null) itemClickListener.onItemClicked(itemData, clickedItemType);
            dismiss();
        }
    }
}
