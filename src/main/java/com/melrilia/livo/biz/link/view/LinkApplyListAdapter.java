/*
 * Binds a list of BizLinkListBean entries to RecyclerView rows that show an avatar, nickname, a
 * two-digit row number and sex/age. The action button is visible only when the adapter is
 * editable. Taps pass through single-click wrappers to the LinkListDialog listener: the action
 * button reports onApplyAccepted and the avatar reports onItemClick, each with the item at the
 * holder's last bound position. Every getItemCount call also reports the count to an optional
 * ItemCountListener, which the hosting list view uses to switch its empty state.
 */
package com.melrilia.livo.biz.link.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import coil.request.ImageRequest;

import com.melrilia.livo.biz.base.utils.SingleClickKt;
import com.melrilia.livo.biz.base.utils.StringUtils;
import com.melrilia.livo.biz.baseui.kt.CoilKtKt;
import com.melrilia.livo.biz.baseui.widget.main.SexView;
import com.melrilia.livo.biz.link.R;
import com.melrilia.livo.biz.link.data.BizLinkListBean;
import com.melrilia.livo.lib.log.Zlog;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class LinkApplyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Held by reference from setItems, not copied; may be null, which every accessor here treats as
   * an empty list.
   */
  public List<BizLinkListBean> items;

  public ItemCountListener itemCountListener;
  public LinkListDialog.LinkApplyListAdapterListener listener;
  /**
   * Read only in the ItemHolder constructor, so changing it later affects only holders created
   * afterwards.
   */
  public boolean editable;

  public LinkApplyListAdapter(boolean editable) {
    this.editable = editable;
  }

  /**
   * Returns null instead of throwing for a null list or an out-of-range index, e.g. position 3 of
   * a 3-item list.
   */
  public final BizLinkListBean getItem(int position) {
    if (items == null || position < 0 || position >= items.size()) {
      return null;
    }
    return items.get(position);
  }

  /**
   * Swaps in the caller's list and rebinds all rows through notifyDataSetChanged.
   */
  public void setItems(List<BizLinkListBean> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  /**
   * RecyclerView may query this many times per layout pass, so the count listener can fire
   * repeatedly with the same value; a null or empty list reports 0.
   */
  @Override public int getItemCount() {
    int count = 0;
    if (items != null && items.size() > 0) {
      count = items.size();
    }
    if (itemCountListener != null) {
      itemCountListener.onCountChanged(count);
    }
    return count;
  }

  public void setItemCountListener(ItemCountListener itemCountListener) {
    this.itemCountListener = itemCountListener;
  }

  public void setListener(LinkListDialog.LinkApplyListAdapterListener listener) {
    this.listener = listener;
  }

  /**
   * The cast holds because onCreateViewHolder only creates ItemHolder instances.
   */
  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ((ItemHolder) holder).bind(position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = inflater.inflate(R.layout.M, parent, false);
    return new ItemHolder(view);
  }

  public interface ItemCountListener {
    public void onCountChanged(int count);
  }

  /**
   * Non-static so it can read the adapter's items, listener and editable flag.
   */
  public class ItemHolder extends RecyclerView.ViewHolder {
    public static final String TAG = "ItemHolder";

    /**
     * Set by bind and used by both click handlers in place of the adapter position, so it is
     * current only after bind has run.
     */
    public int position;
    public AppCompatImageView avatarView;
    public TextView nicknameView;
    public TextView indexView;
    public View extraView;
    public SexView sexView;
    public TextView actionView;

    public ItemHolder(View itemView) {
      super(itemView);
      avatarView = itemView.findViewById(R.id.N6);
      nicknameView = itemView.findViewById(R.id.Ff);
      indexView = itemView.findViewById(R.id.qg);
      extraView = itemView.findViewById(R.id.V2);
      sexView = itemView.findViewById(R.id.gh);
      actionView = itemView.findViewById(R.id.g2);
      // Handlers are attached once per holder and look up the item at click time, so a recycled
      // holder reports its newly bound row.
      SingleClickKt.setOnSingleClickListener(actionView, new Function1<View, Unit>() {
        @Override public Unit invoke(View view) {
          return onApplyClick(view);
        }
      });
      SingleClickKt.setOnSingleClickListener(avatarView, new Function1<View, Unit>() {
        @Override public Unit invoke(View view) {
          return onAvatarClick(view);
        }
      });

      if (editable) {
        actionView.setVisibility(View.VISIBLE);
      } else {
        actionView.setVisibility(View.GONE);
      }
    }

    /**
     * True only for 0 <= position < size; otherwise it logs the position together with the list
     * size, or notes that the list is null, and returns false.
     */
    public final boolean isValidPosition(int position) {
      if (items != null && position < items.size() && position >= 0) {
        return true;
      }
      if (items != null) {
        Zlog.info(TAG, "position :" + position + ",datas:" + items.size());
      } else {
        Zlog.info(TAG, "position:" + position + " datas is null");
      }
      return false;
    }

    public final Unit onApplyClick(View v) {
      // Out-of-range clicks stop here, so onApplyAccepted never receives a lookup from an invalid
      // index.
      if (!isValidPosition(position)) return Unit.INSTANCE;
      if (listener != null) {
        BizLinkListBean item = getItem(position);
        listener.onApplyAccepted(item);
      }
      return Unit.INSTANCE;
    }

    public final Unit onAvatarClick(View v) {
      // getItem yields null for an out-of-range position, and that null is passed on to
      // onItemClick.
      if (listener != null) {
        BizLinkListBean item = getItem(position);
        listener.onItemClick(item);
      }
      return Unit.INSTANCE;
    }

    public void bind(int position) {
      // Stored before the null check so the click handlers see the new position even when no item
      // is shown.
      this.position = position;
      BizLinkListBean item = getItem(position);
      // No item at this position leaves the views untouched.
      if (item == null) return;
      CoilKtKt.loadWithRegisterPlaceholder(avatarView, item.user.avatar, new Function1<ImageRequest.Builder, Unit>() {
        @Override public Unit invoke(ImageRequest.Builder builder) {
          return onAvatarRequest(builder);
        }
      });
      nicknameView.setText(item.user.nickname);
      String index = StringUtils.getStringRes(R.string.l9);
      if (!TextUtils.equals(item.position, "-1")) {
        index = StringUtils.getStringRes(R.string.m9, item.position);
      }
      // Shows position + 1 padded to two digits, e.g. position 0 shows 01 and position 11 shows
      // 12.
      indexView.setText(String.format("%02d", (position + 1)));
      sexView.setSex(item.user.gender);
      sexView.setAge("" + item.user.age);
    }

    public Unit onAvatarRequest(ImageRequest.Builder builder) {
      return null;
    }
  }
}
