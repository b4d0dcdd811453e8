/*
 * Hosts the apply list. It inflates its layout, hands the loading container to the base view's
 * LoadingManager and sets up a vertical RecyclerView with a non-editable LinkApplyListAdapter.
 * Each item count the adapter reports is forwarded to onCountChanged, which shows or hides the
 * empty state.
 */
package com.melrilia.livo.biz.link.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrilia.livo.biz.link.R;

public class LinkApplyListView extends LinkListBaseView {
  public RecyclerView recyclerView;

  public LinkApplyListView(Context context) {
    super(context);
    init(context);
  }

  public LinkApplyListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  private void init(Context context) {
    inflate(context, R.layout.N, this);
    // Must come before the adapter is attached so the manager already exists when the first count
    // is reported.
    setLoading(findViewById(R.id.k8));
    recyclerView = findViewById(R.id.o1);

    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);

    // Passing false hides the action button on every row.
    adapter = new LinkApplyListAdapter(false);
    adapter.setItemCountListener(new LinkApplyListAdapter.ItemCountListener() {
      @Override public void onCountChanged(int count) {
        LinkApplyListView.this.onCountChanged(count);
      }
    });
    recyclerView.setAdapter(adapter);
  }

  public LinkApplyListAdapter adapter;
}
