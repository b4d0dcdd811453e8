/*
 * Binds the chat screen layout R.layout.f0, whose root is a KeyBroadMatchingSupporterLayout, to
 * one typed field per view the screen code reaches. inflate builds the tree and hands its root to
 * bind, or a caller passes an existing root to bind directly. bind resolves 50 child ids one after
 * another, casts the root for mainContainer, and then passes all 51 views plus the root to the
 * private constructor. A missing child stops the sequence at once with a NullPointerException that
 * carries the resource name, so a binding that is returned never holds a null view.
 */
package com.melrilia.livo.biz.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melrilia.livo.biz.baseui.round.CircleImageView;
import com.melrilia.livo.biz.im.R;
import com.melrilia.livo.biz.im.view.ImChatListview;
import com.melrilia.livo.biz.im.view.TouchForwardingTextView;
import com.melrilia.livo.keyboard.keybroadlayout.KeyBroadLayout;
import com.melrilia.livo.keyboard.keybroadlayout.KeyBroadMatchingSupporterLayout;

/**
 * Every public field is final and assigned only in the private constructor, so callers read views
 * from it but cannot swap them. The views belong to the inflated tree, and the binding only keeps
 * references to them.
 */
public final class BizImChatBinding implements ViewBinding {
    /**
     * Same object as mainContainer; getRoot returns it so the ViewBinding interface exposes the
     * layout root.
     */
    @NonNull
    private final KeyBroadMatchingSupporterLayout rootView;

    @NonNull
    public final ImageView btnTextSend;

    @NonNull
    public final ConstraintLayout cardNext;

    @NonNull
    public final TextView charCardCountTV;

    @NonNull
    public final AppCompatImageView charCardLogoIV;

    @NonNull
    public final ConstraintLayout chatCardView;

    @NonNull
    public final ConstraintLayout chatInputBar;

    @NonNull
    public final ConstraintLayout chatInputContainer;

    @NonNull
    public final ConstraintLayout chatListContainer;

    @NonNull
    public final LinearLayout chatMenuBar;

    @NonNull
    public final LinearLayout chatMorePanel;

    @NonNull
    public final KeyBroadLayout chatPanelsContainer;

    @NonNull
    public final ConstraintLayout chatRecord;

    @NonNull
    public final ConstraintLayout clBanTips;

    @NonNull
    public final ImageView commentPhrasesIV;

    @NonNull
    public final ConstraintLayout containerLiving;

    /**
     * Typed as the custom TouchForwardingTextView, so the view under that id in the layout must be
     * that class or a subclass, or bind fails with ClassCastException.
     */
    @NonNull
    public final TouchForwardingTextView editSoundInput;

    @NonNull
    public final EditText editTextInput;

    @NonNull
    public final ImageView giftIV;

    /**
     * Typed as the plain RecyclerView, while rvChatList below uses the ImChatListview class; each
     * field's type must match the class declared for its id in the layout.
     */
    @NonNull
    public final RecyclerView greedList;

    @NonNull
    public final ImageView imgInputEmoji;

    @NonNull
    public final ImageView imgTopbarBack;

    @NonNull
    public final ImageView imgTopbarMore;

    @NonNull
    public final ImageView inRoomIV;

    @NonNull
    public final ImageView intimacyLogoIV;

    @NonNull
    public final TextView intimacyTV;

    /**
     * Typed as LottieAnimationView, so the layout must declare that class for this id; a plain
     * ImageView there would make bind throw ClassCastException.
     */
    @NonNull
    public final LottieAnimationView intimateSpaceIV;

    @NonNull
    public final AppCompatImageView ivBanIcon;

    @NonNull
    public final AppCompatImageView ivChatAi;

    @NonNull
    public final AppCompatImageView ivNextBg;

    @NonNull
    public final AppCompatImageView ivNextChat;

    @NonNull
    public final LinearLayout llOnlive;

    /**
     * Not looked up by id: bind assigns the cast root to it, so it is the very same object that
     * getRoot returns.
     */
    @NonNull
    public final KeyBroadMatchingSupporterLayout mainContainer;

    @NonNull
    public final CircleImageView otherAvatarIV;

    @NonNull
    public final ImageView photoIV;

    /**
     * Declared as the base View type, so any widget class under this id binds without a cast
     * failure; the same holds for vBottomPlaceholder and vOnline.
     */
    @NonNull
    public final View placeholderIV2;

    @NonNull
    public final ImageView recordIV;

    @NonNull
    public final ImChatListview rvChatList;

    @NonNull
    public final CircleImageView selfAvatarIV;

    @NonNull
    public final ConstraintLayout topBar;

    @NonNull
    public final AppCompatTextView tvBanTips;

    @NonNull
    public final TextView tvLiving;

    @NonNull
    public final TextView tvLivingTip;

    @NonNull
    public final TextView tvTopbarTitle;

    @NonNull
    public final TextView tvTopbarUnreadnum;

    @NonNull
    public final View vBottomPlaceholder;

    @NonNull
    public final View vOnline;

    @NonNull
    public final TextView videoFreeTV;

    @NonNull
    public final FrameLayout videoFreeView;

    @NonNull
    public final ImageView videoIV;

    @NonNull
    public final ConstraintLayout videoView;

    @NonNull
    public final ImageView voiceIV;

    /**
     * Parameter order follows the field order and has to match the argument list in bind exactly.
     * Several parameters share a type, such as ImageView and ConstraintLayout, so a swapped pair
     * would still compile but wire the wrong views.
     */
    private BizImChatBinding(@NonNull KeyBroadMatchingSupporterLayout rootView,
            @NonNull ImageView btnTextSend, @NonNull ConstraintLayout cardNext,
            @NonNull TextView charCardCountTV, @NonNull AppCompatImageView charCardLogoIV,
            @NonNull ConstraintLayout chatCardView, @NonNull ConstraintLayout chatInputBar,
            @NonNull ConstraintLayout chatInputContainer,
            @NonNull ConstraintLayout chatListContainer, @NonNull LinearLayout chatMenuBar,
            @NonNull LinearLayout chatMorePanel, @NonNull KeyBroadLayout chatPanelsContainer,
            @NonNull ConstraintLayout chatRecord, @NonNull ConstraintLayout clBanTips,
            @NonNull ImageView commentPhrasesIV, @NonNull ConstraintLayout containerLiving,
            @NonNull TouchForwardingTextView editSoundInput, @NonNull EditText editTextInput,
            @NonNull ImageView giftIV, @NonNull RecyclerView greedList,
            @NonNull ImageView imgInputEmoji, @NonNull ImageView imgTopbarBack,
            @NonNull ImageView imgTopbarMore, @NonNull ImageView inRoomIV,
            @NonNull ImageView intimacyLogoIV, @NonNull TextView intimacyTV,
            @NonNull LottieAnimationView intimateSpaceIV, @NonNull AppCompatImageView ivBanIcon,
            @NonNull AppCompatImageView ivChatAi, @NonNull AppCompatImageView ivNextBg,
            @NonNull AppCompatImageView ivNextChat, @NonNull LinearLayout llOnlive,
            @NonNull KeyBroadMatchingSupporterLayout mainContainer,
            @NonNull CircleImageView otherAvatarIV, @NonNull ImageView photoIV,
            @NonNull View placeholderIV2, @NonNull ImageView recordIV,
            @NonNull ImChatListview rvChatList, @NonNull CircleImageView selfAvatarIV,
            @NonNull ConstraintLayout topBar, @NonNull AppCompatTextView tvBanTips,
            @NonNull TextView tvLiving, @NonNull TextView tvLivingTip,
            @NonNull TextView tvTopbarTitle, @NonNull TextView tvTopbarUnreadnum,
            @NonNull View vBottomPlaceholder, @NonNull View vOnline, @NonNull TextView videoFreeTV,
            @NonNull FrameLayout videoFreeView, @NonNull ImageView videoIV,
            @NonNull ConstraintLayout videoView, @NonNull ImageView voiceIV) {
        this.rootView = rootView;
        this.btnTextSend = btnTextSend;
        this.cardNext = cardNext;
        this.charCardCountTV = charCardCountTV;
        this.charCardLogoIV = charCardLogoIV;
        this.chatCardView = chatCardView;
        this.chatInputBar = chatInputBar;
        this.chatInputContainer = chatInputContainer;
        this.chatListContainer = chatListContainer;
        this.chatMenuBar = chatMenuBar;
        this.chatMorePanel = chatMorePanel;
        this.chatPanelsContainer = chatPanelsContainer;
        this.chatRecord = chatRecord;
        this.clBanTips = clBanTips;
        this.commentPhrasesIV = commentPhrasesIV;
        this.containerLiving = containerLiving;
        this.editSoundInput = editSoundInput;
        this.editTextInput = editTextInput;
        this.giftIV = giftIV;
        this.greedList = greedList;
        this.imgInputEmoji = imgInputEmoji;
        this.imgTopbarBack = imgTopbarBack;
        this.imgTopbarMore = imgTopbarMore;
        this.inRoomIV = inRoomIV;
        this.intimacyLogoIV = intimacyLogoIV;
        this.intimacyTV = intimacyTV;
        this.intimateSpaceIV = intimateSpaceIV;
        this.ivBanIcon = ivBanIcon;
        this.ivChatAi = ivChatAi;
        this.ivNextBg = ivNextBg;
        this.ivNextChat = ivNextChat;
        this.llOnlive = llOnlive;
        this.mainContainer = mainContainer;
        this.otherAvatarIV = otherAvatarIV;
        this.photoIV = photoIV;
        this.placeholderIV2 = placeholderIV2;
        this.recordIV = recordIV;
        this.rvChatList = rvChatList;
        this.selfAvatarIV = selfAvatarIV;
        this.topBar = topBar;
        this.tvBanTips = tvBanTips;
        this.tvLiving = tvLiving;
        this.tvLivingTip = tvLivingTip;
        this.tvTopbarTitle = tvTopbarTitle;
        this.tvTopbarUnreadnum = tvTopbarUnreadnum;
        this.vBottomPlaceholder = vBottomPlaceholder;
        this.vOnline = vOnline;
        this.videoFreeTV = videoFreeTV;
        this.videoFreeView = videoFreeView;
        this.videoIV = videoIV;
        this.videoView = videoView;
        this.voiceIV = voiceIV;
    }

    @Override
    @NonNull
    public KeyBroadMatchingSupporterLayout getRoot() {
        return rootView;
    }

    /**
     * ViewBindings.findChildViewById searches the descendants of each child and not rootView
     * itself, so the root cannot satisfy any lookup. The root is cast to
     * KeyBroadMatchingSupporterLayout twice, once for mainContainer and once for the constructor.
     */
    @NonNull
    public static BizImChatBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Every failed lookup breaks out of this labeled block to the shared throw below; only a
        // run in which all 50 lookups succeed reaches the return statement inside it.
        missingId: {
            // The lookups run in the same order as the fields. For example, if the view for
            // R.id.C3 is absent, the first eight lookups succeed, the ninth sets id to R.id.C3 and
            // finds null, and the exception names that resource. Lookups after the first failure
            // are never tried.
            id = R.id.O2;
            // The generic return type is inferred from the variable, so a view whose class differs
            // from the declared one throws ClassCastException here and not the missing-view error.
            ImageView btnTextSend = ViewBindings.findChildViewById(rootView, id);
            if (btnTextSend == null) {
                break missingId;
            }

            id = R.id.i3;
            ConstraintLayout cardNext = ViewBindings.findChildViewById(rootView, id);
            if (cardNext == null) {
                break missingId;
            }

            id = R.id.t3;
            TextView charCardCountTV = ViewBindings.findChildViewById(rootView, id);
            if (charCardCountTV == null) {
                break missingId;
            }

            id = R.id.u3;
            AppCompatImageView charCardLogoIV = ViewBindings.findChildViewById(rootView, id);
            if (charCardLogoIV == null) {
                break missingId;
            }

            id = R.id.x3;
            ConstraintLayout chatCardView = ViewBindings.findChildViewById(rootView, id);
            if (chatCardView == null) {
                break missingId;
            }

            id = R.id.z3;
            ConstraintLayout chatInputBar = ViewBindings.findChildViewById(rootView, id);
            if (chatInputBar == null) {
                break missingId;
            }

            id = R.id.A3;
            ConstraintLayout chatInputContainer = ViewBindings.findChildViewById(rootView, id);
            if (chatInputContainer == null) {
                break missingId;
            }

            id = R.id.B3;
            ConstraintLayout chatListContainer = ViewBindings.findChildViewById(rootView, id);
            if (chatListContainer == null) {
                break missingId;
            }

            id = R.id.C3;
            LinearLayout chatMenuBar = ViewBindings.findChildViewById(rootView, id);
            if (chatMenuBar == null) {
                break missingId;
            }

            id = R.id.D3;
            LinearLayout chatMorePanel = ViewBindings.findChildViewById(rootView, id);
            if (chatMorePanel == null) {
                break missingId;
            }

            id = R.id.E3;
            // A custom keyboard layout class. A wrong class under R.id.E3 fails the implicit cast
            // here, before any of the later ids are checked.
            KeyBroadLayout chatPanelsContainer = ViewBindings.findChildViewById(rootView, id);
            if (chatPanelsContainer == null) {
                break missingId;
            }

            id = R.id.F3;
            ConstraintLayout chatRecord = ViewBindings.findChildViewById(rootView, id);
            if (chatRecord == null) {
                break missingId;
            }

            id = R.id.V3;
            ConstraintLayout clBanTips = ViewBindings.findChildViewById(rootView, id);
            if (clBanTips == null) {
                break missingId;
            }

            id = R.id.O4;
            ImageView commentPhrasesIV = ViewBindings.findChildViewById(rootView, id);
            if (commentPhrasesIV == null) {
                break missingId;
            }

            id = R.id.k5;
            ConstraintLayout containerLiving = ViewBindings.findChildViewById(rootView, id);
            if (containerLiving == null) {
                break missingId;
            }

            id = R.id.J6;
            // The custom TouchForwardingTextView class is resolved here; the same cast rule
            // applies as for the framework widget types.
            TouchForwardingTextView editSoundInput = ViewBindings.findChildViewById(rootView, id);
            if (editSoundInput == null) {
                break missingId;
            }

            id = R.id.L6;
            EditText editTextInput = ViewBindings.findChildViewById(rootView, id);
            if (editTextInput == null) {
                break missingId;
            }

            id = R.id.k8;
            ImageView giftIV = ViewBindings.findChildViewById(rootView, id);
            if (giftIV == null) {
                break missingId;
            }

            id = R.id.E8;
            RecyclerView greedList = ViewBindings.findChildViewById(rootView, id);
            if (greedList == null) {
                break missingId;
            }

            id = R.id.Ca;
            ImageView imgInputEmoji = ViewBindings.findChildViewById(rootView, id);
            if (imgInputEmoji == null) {
                break missingId;
            }

            id = R.id.Pa;
            ImageView imgTopbarBack = ViewBindings.findChildViewById(rootView, id);
            if (imgTopbarBack == null) {
                break missingId;
            }

            id = R.id.Qa;
            ImageView imgTopbarMore = ViewBindings.findChildViewById(rootView, id);
            if (imgTopbarMore == null) {
                break missingId;
            }

            id = R.id.Wa;
            ImageView inRoomIV = ViewBindings.findChildViewById(rootView, id);
            if (inRoomIV == null) {
                break missingId;
            }

            id = R.id.bb;
            ImageView intimacyLogoIV = ViewBindings.findChildViewById(rootView, id);
            if (intimacyLogoIV == null) {
                break missingId;
            }

            id = R.id.db;
            TextView intimacyTV = ViewBindings.findChildViewById(rootView, id);
            if (intimacyTV == null) {
                break missingId;
            }

            id = R.id.eb;
            // Typed as LottieAnimationView, so this lookup also checks that the layout declares
            // that class for R.id.eb.
            LottieAnimationView intimateSpaceIV = ViewBindings.findChildViewById(rootView, id);
            if (intimateSpaceIV == null) {
                break missingId;
            }

            id = R.id.yb;
            AppCompatImageView ivBanIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivBanIcon == null) {
                break missingId;
            }

            id = R.id.Eb;
            AppCompatImageView ivChatAi = ViewBindings.findChildViewById(rootView, id);
            if (ivChatAi == null) {
                break missingId;
            }

            id = R.id.sc;
            AppCompatImageView ivNextBg = ViewBindings.findChildViewById(rootView, id);
            if (ivNextBg == null) {
                break missingId;
            }

            id = R.id.tc;
            AppCompatImageView ivNextChat = ViewBindings.findChildViewById(rootView, id);
            if (ivNextChat == null) {
                break missingId;
            }

            id = R.id.Kd;
            LinearLayout llOnlive = ViewBindings.findChildViewById(rootView, id);
            if (llOnlive == null) {
                break missingId;
            }

            // Runs only after the first 31 lookups succeed. If one of them is missing, the
            // missing-view exception comes first; otherwise a root of the wrong class throws
            // ClassCastException here.
            KeyBroadMatchingSupporterLayout mainContainer = (KeyBroadMatchingSupporterLayout) rootView;

            id = R.id.vg;
            // The CircleImageView class is used for both otherAvatarIV and selfAvatarIV, so both
            // ids must be declared with that class in the layout.
            CircleImageView otherAvatarIV = ViewBindings.findChildViewById(rootView, id);
            if (otherAvatarIV == null) {
                break missingId;
            }

            id = R.id.bh;
            ImageView photoIV = ViewBindings.findChildViewById(rootView, id);
            if (photoIV == null) {
                break missingId;
            }

            id = R.id.ih;
            // Stored as a plain View, so this lookup only checks that the id exists, not which
            // widget class it is.
            View placeholderIV2 = ViewBindings.findChildViewById(rootView, id);
            if (placeholderIV2 == null) {
                break missingId;
            }

            id = R.id.Mh;
            ImageView recordIV = ViewBindings.findChildViewById(rootView, id);
            if (recordIV == null) {
                break missingId;
            }

            id = R.id.Ii;
            // Uses the ImChatListview class, unlike greedList; a plain RecyclerView under R.id.Ii
            // fails the cast here.
            ImChatListview rvChatList = ViewBindings.findChildViewById(rootView, id);
            if (rvChatList == null) {
                break missingId;
            }

            id = R.id.Aj;
            CircleImageView selfAvatarIV = ViewBindings.findChildViewById(rootView, id);
            if (selfAvatarIV == null) {
                break missingId;
            }

            id = R.id.em;
            ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.Gm;
            AppCompatTextView tvBanTips = ViewBindings.findChildViewById(rootView, id);
            if (tvBanTips == null) {
                break missingId;
            }

            id = R.id.zn;
            TextView tvLiving = ViewBindings.findChildViewById(rootView, id);
            if (tvLiving == null) {
                break missingId;
            }

            id = R.id.An;
            TextView tvLivingTip = ViewBindings.findChildViewById(rootView, id);
            if (tvLivingTip == null) {
                break missingId;
            }

            id = R.id.mo;
            TextView tvTopbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTopbarTitle == null) {
                break missingId;
            }

            id = R.id.no;
            TextView tvTopbarUnreadnum = ViewBindings.findChildViewById(rootView, id);
            if (tvTopbarUnreadnum == null) {
                break missingId;
            }

            id = R.id.Qo;
            View vBottomPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (vBottomPlaceholder == null) {
                break missingId;
            }

            id = R.id.dp;
            View vOnline = ViewBindings.findChildViewById(rootView, id);
            if (vOnline == null) {
                break missingId;
            }

            id = R.id.up;
            TextView videoFreeTV = ViewBindings.findChildViewById(rootView, id);
            if (videoFreeTV == null) {
                break missingId;
            }

            id = R.id.vp;
            FrameLayout videoFreeView = ViewBindings.findChildViewById(rootView, id);
            if (videoFreeView == null) {
                break missingId;
            }

            id = R.id.wp;
            ImageView videoIV = ViewBindings.findChildViewById(rootView, id);
            if (videoIV == null) {
                break missingId;
            }

            id = R.id.xp;
            ConstraintLayout videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // Last of the 50 lookups. Once it succeeds, every field except mainContainer has been
            // resolved from a child id.
            id = R.id.Lp;
            ImageView voiceIV = ViewBindings.findChildViewById(rootView, id);
            if (voiceIV == null) {
                break missingId;
            }

            // Arguments are listed in constructor parameter order. The root is passed both cast as
            // rootView and as mainContainer, so both fields refer to one object.
            return new BizImChatBinding((KeyBroadMatchingSupporterLayout) rootView, btnTextSend,
                    cardNext, charCardCountTV, charCardLogoIV, chatCardView, chatInputBar,
                    chatInputContainer, chatListContainer, chatMenuBar, chatMorePanel,
                    chatPanelsContainer, chatRecord, clBanTips, commentPhrasesIV, containerLiving,
                    editSoundInput, editTextInput, giftIV, greedList, imgInputEmoji, imgTopbarBack,
                    imgTopbarMore, inRoomIV, intimacyLogoIV, intimacyTV, intimateSpaceIV, ivBanIcon,
                    ivChatAi, ivNextBg, ivNextChat, llOnlive, mainContainer, otherAvatarIV, photoIV,
                    placeholderIV2, recordIV, rvChatList, selfAvatarIV, topBar, tvBanTips, tvLiving,
                    tvLivingTip, tvTopbarTitle, tvTopbarUnreadnum, vBottomPlaceholder, vOnline,
                    videoFreeTV, videoFreeView, videoIV, videoView, voiceIV);
        }
        // Reached only through a break, while id still holds the failed lookup. getResourceName
        // turns that id into its resource name for the message, so a failure reports which view is
        // missing rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BizImChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so the call returns the layout root itself, which bind needs,
        // rather than the parent that an attaching inflate returns. The parent is still passed so
        // the root's layout params come from it.
        View root = inflater.inflate(R.layout.f0, parent, false);
        // Attaches only after a successful inflate. Passing attachToParent true with a null parent
        // throws NullPointerException at addView before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Inflates with no parent and no attaching, so the caller must place the root, for example
     * through setContentView or addView.
     */
    @NonNull
    public static BizImChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
