/*
 * Binds entries for currently linked users to rows with an avatar, nickname, a position label and
 * two buttons. Through an optional LinkingAdapterListener, the end button reports onCancel and the
 * toggle button reports onStateToggle for the item at the holder's last bound position. The
 * toggle's forbid flag is derived from the button's current label, which bind sets from the item's
 * audio field. Each getItemCount call also reports the count to an optional ItemCountListener.
 */
package com.melrilia.livo.biz.link.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrilia.livo.biz.base.utils.StringUtils;
import com.melrilia.livo.biz.baseui.kt.CoilKtKt;
import com.melrilia.livo.biz.baseui.round.CircleImageView;
import com.melrilia.livo.biz.link.R;
import com.melrilia.livo.biz.link.data.BizLinkListBean;

import java.util.List;

public class LinkLinkingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public List<BizLinkListBean> items;
  public ItemCountListener itemCountListener;
  public LinkingAdapterListener listener;

  public void setItems(List<BizLinkListBean> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  public void setItemCountListener(ItemCountListener itemCountListener) {
    this.itemCountListener = itemCountListener;
  }

  public void setListener(LinkingAdapterListener listener) {
    this.listener = listener;
  }

  /**
   * May run many times per layout pass, so the count listener can receive the same value
   * repeatedly; a null or empty list reports 0.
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

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ((ItemHolder) holder).bind(position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = inflater.inflate(R.layout.O, parent, false);
    return new ItemHolder(view);
  }

  public interface LinkingAdapterListener {
    void onStateToggle(BizLinkListBean value, boolean forbid);

    void onCancel(BizLinkListBean value);
  }

  public interface ItemCountListener {
    public void onCountChanged(int count);
  }

  public class ItemHolder extends RecyclerView.ViewHolder {

    public int position;
    /**
     * Both labels are resolved once per holder and compared against the toggle button's text on
     * each click.
     */
    public final String mutedLabel = StringUtils.getStringRes(R.string.K9);
    public final String unmutedLabel = StringUtils.getStringRes(R.string.q9);

    public CircleImageView avatarView;
    public TextView nicknameView;
    public TextView positionView;
    public Button endButton;
    public Button toggleButton;

    public ItemHolder(View itemView) {
      super(itemView);

      avatarView = itemView.findViewById(R.id.N6);
      nicknameView = itemView.findViewById(R.id.Ff);
      positionView = itemView.findViewById(R.id.Hf);
      endButton = itemView.findViewById(R.id.m2);
      toggleButton = itemView.findViewById(R.id.h2);

      // Looks up items at click time with the stored position and no range check, so the list must
      // still contain that index.
      endButton.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          if (listener != null) {
            BizLinkListBean value = items.get(position);
            listener.onCancel(value);
          }
        }
      });
      toggleButton.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          if (listener != null) {
            BizLinkListBean value = items.get(position);
            // A button showing mutedLabel means audio was 0 at bind, so the click requests
            // forbid=false; any other label sends forbid=true.
            if (TextUtils.equals(mutedLabel, toggleButton.getText())) {
              listener.onStateToggle(value, false);
            } else {
              listener.onStateToggle(value, true);
            }
          }
        }
      });
    }

    /**
     * Indexes items directly, so the list must be non-null and the position in range.
     */
    public void bind(int position) {
      this.position = position;
      BizLinkListBean value = items.get(position);
      CoilKtKt.loadImage(avatarView, value.user.avatar);
      nicknameView.setText(value.user.nickname);
      positionView.setText(StringUtils.getStringRes(R.string.z9, value.position));
      // Audio 0 selects mutedLabel; any other value, e.g. 1, selects unmutedLabel.
      if (value.audio == 0) {
        toggleButton.setText(mutedLabel);
      } else {
        toggleButton.setText(unmutedLabel);
      }
    }
  }
}
