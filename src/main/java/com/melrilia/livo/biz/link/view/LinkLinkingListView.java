/*
 * Hosts the linking list. It inflates its layout, hands the loading container to the base view's
 * LoadingManager and sets up a vertical RecyclerView with a LinkLinkingAdapter. Each item count
 * the adapter reports is forwarded to onCountChanged.
 */
package com.melrilia.livo.biz.link.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrilia.livo.biz.link.R;

public class LinkLinkingListView extends LinkListBaseView {
  public RecyclerView recyclerView;

  public LinkLinkingListView(Context context) {
    super(context);
    init(context);
  }

  public LinkLinkingListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  private void init(Context context) {
    inflate(context, R.layout.P, this);
    // Runs before the adapter is attached so the manager exists by the time the first count
    // arrives.
    setLoading(findViewById(R.id.k8));
    recyclerView = findViewById(R.id.l8);

    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);

    // Callers reach the listener and the data through this public adapter field.
    adapter = new LinkLinkingAdapter();
    adapter.setItemCountListener(new LinkLinkingAdapter.ItemCountListener() {
      @Override public void onCountChanged(int count) {
        LinkLinkingListView.this.onCountChanged(count);
      }
    });
    recyclerView.setAdapter(adapter);
  }

  public LinkLinkingAdapter adapter;
}
