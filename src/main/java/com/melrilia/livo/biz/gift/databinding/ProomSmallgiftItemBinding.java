/*
 * View binding for one small-gift item, holding the root view plus three required children: a
 * Space, a ProomSmallGiftComboView and an icon image. bind looks up each child by id under the
 * given root and builds the binding only when all three are found. inflate merges the layout into
 * the parent and binds the parent, so the parent must end up containing those ids.
 */
package com.melrilia.livo.biz.gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.gift.R;
import com.melrilia.livo.biz.gift.smallgift.view.ProomSmallGiftComboView;

public final class ProomSmallgiftItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final Space emptySapce;

    @NonNull
    public final ProomSmallGiftComboView giftCombo;

    @NonNull
    public final AppCompatImageView imgGiftIcon;

    private ProomSmallgiftItemBinding(@NonNull View rootView, @NonNull Space emptySapce,
            @NonNull ProomSmallGiftComboView giftCombo, @NonNull AppCompatImageView imgGiftIcon) {
        this.rootView = rootView;
        this.emptySapce = emptySapce;
        this.giftCombo = giftCombo;
        this.imgGiftIcon = imgGiftIcon;
    }

    @NonNull
    public static ProomSmallgiftItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Children are looked up in a fixed order, m5, l6 and then V6. id always holds the last id
        // tried, so when a lookup returns null the break leaves it naming the missing view.
        missingId: {
            id = R.id.m5;
            Space emptySapce = ViewBindings.findChildViewById(rootView, id);
            if (emptySapce == null) {
                break missingId;
            }

            id = R.id.l6;
            ProomSmallGiftComboView giftCombo = ViewBindings.findChildViewById(rootView, id);
            if (giftCombo == null) {
                break missingId;
            }

            id = R.id.V6;
            AppCompatImageView imgGiftIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgGiftIcon == null) {
                break missingId;
            }

            return new ProomSmallgiftItemBinding(rootView, emptySapce, giftCombo, imgGiftIcon);
        }
        // This is reached only through a break. getResourceName turns the failed id into its full
        // resource name for the message, so any missing child ends in this NullPointerException
        // rather than a partly filled binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ProomSmallgiftItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The layout is attached to the parent, so bind searches the parent for the three ids and
        // no separate inflated view is returned.
        inflater.inflate(R.layout.u4, parent);
        return bind(parent);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
