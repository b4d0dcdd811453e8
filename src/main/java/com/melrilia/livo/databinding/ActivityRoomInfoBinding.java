/*
 * Exposes the room info layout's ConstraintLayout root and nineteen required child views. These
 * mix framework widgets with the app's TopBarView and CodeInputView, all held as typed final
 * fields. Both inflate overloads funnel into bind, which resolves each view by ID in declaration
 * order and throws on the first absent one. Any returned binding therefore has every field set,
 * and only bind can call the private constructor.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.views.TopBarView;
import com.melrilia.livo.widget.CodeInputView;

public final class ActivityRoomInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Barrier barrierBottom;

    @NonNull
    public final CardView cardCover;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final AppCompatEditText etInputName;

    /**
     * The view under this ID must be a CodeInputView or a subclass, because the lookup result is
     * assigned to that type.
     */
    @NonNull
    public final CodeInputView inputCode;

    @NonNull
    public final AppCompatImageView ivCover;

    @NonNull
    public final AppCompatImageView ivDeleteInput;

    @NonNull
    public final AppCompatImageView ivEmptyCamera;

    @NonNull
    public final Switch passwordSwitch;

    @NonNull
    public final RecyclerView rvTypeList;

    @NonNull
    public final TopBarView topBar;

    @NonNull
    public final AppCompatTextView tvInfoCoverTitle;

    @NonNull
    public final AppCompatTextView tvInfoNameSymbol;

    @NonNull
    public final AppCompatTextView tvInfoNameTitle;

    @NonNull
    public final AppCompatTextView tvInfoPasswordTitle;

    @NonNull
    public final AppCompatTextView tvInfoTypeTitle;

    @NonNull
    public final AppCompatTextView tvSubmitInfo;

    /**
     * Declared as plain View, so only View members are available. The lookup accepts a view of any
     * class under this ID.
     */
    @NonNull
    public final View vBottomMask;

    /**
     * Also a plain View, so the layout may use any view class for it without breaking bind.
     */
    @NonNull
    public final View vEmptyCoverBg;

    /**
     * Inflates detached with no parent, so the root gets no layout params from a container.
     */
    @NonNull
    public static ActivityRoomInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passing attachToParent true with a null parent throws NullPointerException at addView.
     */
    @NonNull
    public static ActivityRoomInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so inflate returns this layout's root, which bind
        // expects. The parent only supplies layout params.
        View root = inflater.inflate(R.layout.t0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Copies every argument unchanged into the same-named final field. The order matches the call
     * at the end of bind.
     */
    private ActivityRoomInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierBottom,
            @NonNull CardView cardCover, @NonNull ConstraintLayout clContent,
            @NonNull AppCompatEditText etInputName, @NonNull CodeInputView inputCode,
            @NonNull AppCompatImageView ivCover, @NonNull AppCompatImageView ivDeleteInput,
            @NonNull AppCompatImageView ivEmptyCamera, @NonNull Switch passwordSwitch,
            @NonNull RecyclerView rvTypeList, @NonNull TopBarView topBar,
            @NonNull AppCompatTextView tvInfoCoverTitle, @NonNull AppCompatTextView tvInfoNameSymbol,
            @NonNull AppCompatTextView tvInfoNameTitle, @NonNull AppCompatTextView tvInfoPasswordTitle,
            @NonNull AppCompatTextView tvInfoTypeTitle, @NonNull AppCompatTextView tvSubmitInfo,
            @NonNull View vBottomMask, @NonNull View vEmptyCoverBg) {
        this.rootView = rootView;
        this.barrierBottom = barrierBottom;
        this.cardCover = cardCover;
        this.clContent = clContent;
        this.etInputName = etInputName;
        this.inputCode = inputCode;
        this.ivCover = ivCover;
        this.ivDeleteInput = ivDeleteInput;
        this.ivEmptyCamera = ivEmptyCamera;
        this.passwordSwitch = passwordSwitch;
        this.rvTypeList = rvTypeList;
        this.topBar = topBar;
        this.tvInfoCoverTitle = tvInfoCoverTitle;
        this.tvInfoNameSymbol = tvInfoNameSymbol;
        this.tvInfoNameTitle = tvInfoNameTitle;
        this.tvInfoPasswordTitle = tvInfoPasswordTitle;
        this.tvInfoTypeTitle = tvInfoTypeTitle;
        this.tvSubmitInfo = tvSubmitInfo;
        this.vBottomMask = vBottomMask;
        this.vEmptyCoverBg = vEmptyCoverBg;
    }

    /**
     * Each step stores an ID in id and breaks out of the labelled block if the view is absent, so
     * id always names the first missing view. For example, a layout lacking only the view under
     * R.id.Em passes the first four lookups, stops at inputCode, and reports Em's resource name.
     * The fourteen later lookups are not attempted.
     */
    @NonNull
    public static ActivityRoomInfoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.K2;
            // findChildViewById searches below rootView. A view with this ID but an incompatible
            // class fails with ClassCastException at this assignment instead of producing the
            // missing-view message.
            Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
            if (barrierBottom == null) {
                break missingId;
            }

            id = R.id.y5;
            CardView cardCover = ViewBindings.findChildViewById(rootView, id);
            if (cardCover == null) {
                break missingId;
            }

            id = R.id.Z6;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.Ld;
            AppCompatEditText etInputName = ViewBindings.findChildViewById(rootView, id);
            if (etInputName == null) {
                break missingId;
            }

            id = R.id.Em;
            CodeInputView inputCode = ViewBindings.findChildViewById(rootView, id);
            if (inputCode == null) {
                break missingId;
            }

            id = R.id.Xp;
            AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.cq;
            AppCompatImageView ivDeleteInput = ViewBindings.findChildViewById(rootView, id);
            if (ivDeleteInput == null) {
                break missingId;
            }

            id = R.id.zq;
            AppCompatImageView ivEmptyCamera = ViewBindings.findChildViewById(rootView, id);
            if (ivEmptyCamera == null) {
                break missingId;
            }

            id = R.id.xC;
            Switch passwordSwitch = ViewBindings.findChildViewById(rootView, id);
            if (passwordSwitch == null) {
                break missingId;
            }

            id = R.id.yH;
            RecyclerView rvTypeList = ViewBindings.findChildViewById(rootView, id);
            if (rvTypeList == null) {
                break missingId;
            }

            // Same ID constant as topBar in the publish and room mode bindings.
            id = R.id.VO;
            TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.QT;
            AppCompatTextView tvInfoCoverTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoCoverTitle == null) {
                break missingId;
            }

            id = R.id.RT;
            AppCompatTextView tvInfoNameSymbol = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoNameSymbol == null) {
                break missingId;
            }

            id = R.id.ST;
            AppCompatTextView tvInfoNameTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoNameTitle == null) {
                break missingId;
            }

            id = R.id.TT;
            AppCompatTextView tvInfoPasswordTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoPasswordTitle == null) {
                break missingId;
            }

            id = R.id.UT;
            AppCompatTextView tvInfoTypeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoTypeTitle == null) {
                break missingId;
            }

            id = R.id.yY;
            AppCompatTextView tvSubmitInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmitInfo == null) {
                break missingId;
            }

            id = R.id.z10;
            // Typed as View, so any class found under this ID satisfies the assignment.
            View vBottomMask = ViewBindings.findChildViewById(rootView, id);
            if (vBottomMask == null) {
                break missingId;
            }

            id = R.id.U10;
            View vEmptyCoverBg = ViewBindings.findChildViewById(rootView, id);
            if (vEmptyCoverBg == null) {
                break missingId;
            }

            // Reached only after all nineteen lookups succeed. Casting rootView to
            // ConstraintLayout throws ClassCastException if the bound root is another class.
            return new ActivityRoomInfoBinding((ConstraintLayout) rootView, barrierBottom, cardCover,
                    clContent, etInputName, inputCode, ivCover, ivDeleteInput, ivEmptyCamera,
                    passwordSwitch, rvTypeList, topBar, tvInfoCoverTitle, tvInfoNameSymbol,
                    tvInfoNameTitle, tvInfoPasswordTitle, tvInfoTypeTitle, tvSubmitInfo, vBottomMask,
                    vEmptyCoverBg);
        }
        // Converts the failing int ID into its package:type/entry resource name. This call throws
        // Resources.NotFoundException instead if these resources do not know the ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
