/*
 * Binds the receive-room-hot dialog layout. The inflate overloads create the view tree and
 * delegate to bind. bind resolves sixteen required children by ID, then passes them with the
 * ConstraintLayout root to the private constructor. One missing child stops construction with an
 * exception naming its resource, so a successfully created instance has every field non-null. All
 * sixteen views are bound at once, whichever ones the caller later shows or hides.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.views.text.GradientTextView;

public final class DialogReceiveRoomHotBinding implements ViewBinding {
    /**
     * The layout's root. bind casts it to ConstraintLayout, so changing the XML root type means
     * changing this field, getRoot and that cast together.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * IDs such as R.id.I8, R.id.ja, R.id.zb and R.id.my are also looked up by
     * DialogReceiveRedPacketBinding. Each lookup is limited to its own root, so the shared IDs do
     * not clash.
     */
    @NonNull
    public final ImageView closeIV;

    @NonNull
    public final TextView confirmTV;

    @NonNull
    public final ImageView contentFailedIV;

    @NonNull
    public final TextView contentFailedTV;

    @NonNull
    public final TextView contentSuccessTV;

    @NonNull
    public final TextView detailTV;

    /**
     * Declared as AppCompatImageView, unlike the plain ImageView fields, so the view found for
     * this ID must be at least that type.
     */
    @NonNull
    public final AppCompatImageView logoIV;

    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final LinearLayout noStartLayout;

    @NonNull
    public final TextView recordTV;

    @NonNull
    public final TextView refreshTV;

    @NonNull
    public final TextView titleFailedTV;

    /**
     * Typed as the app's GradientTextView. A plain TextView carrying this ID would pass the null
     * check but fail with ClassCastException when assigned in bind.
     */
    @NonNull
    public final GradientTextView titleTV;

    @NonNull
    public final ImageView topView;

    @NonNull
    public final LinearLayout valueLL;

    @NonNull
    public final TextView valueTV;

    /**
     * No parent is given, so the root gets no container LayoutParams and is left detached.
     */
    @NonNull
    public static DialogReceiveRoomHotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Returns the same ConstraintLayout that bind cast and stored, typed more narrowly than
     * ViewBinding requires.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * parent is used only to build LayoutParams during inflation. Attaching is done explicitly
     * afterwards so that bind always receives the layout root itself.
     */
    @NonNull
    public static DialogReceiveRoomHotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.o5, parent, false);
        // With attachToParent true, a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the sixteen children in field order, one nested level per view. Adding a required
     * view means adding another level before the constructor call and a matching constructor
     * parameter and field.
     */
    @NonNull
    public static DialogReceiveRoomHotBinding bind(@NonNull View rootView) {
        // id tracks the lookup currently being tried. For example, if closeIV through recordTV are
        // found but refreshTV is not, id is R.id.KE when control falls out of the nesting, and the
        // message names that resource.
        int id = R.id.I8;
        ImageView closeIV = ViewBindings.findChildViewById(rootView, R.id.I8);
        if (closeIV != null) {
            id = R.id.E9;
            TextView confirmTV = ViewBindings.findChildViewById(rootView, R.id.E9);
            if (confirmTV != null) {
                id = R.id.ha;
                ImageView contentFailedIV = ViewBindings.findChildViewById(rootView, R.id.ha);
                if (contentFailedIV != null) {
                    id = R.id.ja;
                    TextView contentFailedTV = ViewBindings.findChildViewById(rootView, R.id.ja);
                    if (contentFailedTV != null) {
                        id = R.id.pa;
                        TextView contentSuccessTV = ViewBindings.findChildViewById(rootView, R.id.pa);
                        if (contentSuccessTV != null) {
                            id = R.id.zb;
                            TextView detailTV = ViewBindings.findChildViewById(rootView, R.id.zb);
                            if (detailTV != null) {
                                id = R.id.Fx;
                                AppCompatImageView logoIV = ViewBindings.findChildViewById(rootView, R.id.Fx);
                                if (logoIV != null) {
                                    id = R.id.my;
                                    LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, R.id.my);
                                    if (mainLayout != null) {
                                        id = R.id.SA;
                                        LinearLayout noStartLayout = ViewBindings.findChildViewById(rootView, R.id.SA);
                                        if (noStartLayout != null) {
                                            id = R.id.zE;
                                            TextView recordTV = ViewBindings.findChildViewById(rootView, R.id.zE);
                                            if (recordTV != null) {
                                                id = R.id.KE;
                                                TextView refreshTV = ViewBindings.findChildViewById(rootView, R.id.KE);
                                                if (refreshTV != null) {
                                                    id = R.id.uO;
                                                    TextView titleFailedTV = ViewBindings.findChildViewById(rootView, R.id.uO);
                                                    if (titleFailedTV != null) {
                                                        id = R.id.BO;
                                                        GradientTextView titleTV = ViewBindings.findChildViewById(rootView, R.id.BO);
                                                        if (titleTV != null) {
                                                            id = R.id.UO;
                                                            ImageView topView = ViewBindings.findChildViewById(rootView, R.id.UO);
                                                            if (topView != null) {
                                                                id = R.id.R30;
                                                                LinearLayout valueLL = ViewBindings.findChildViewById(rootView, R.id.R30);
                                                                if (valueLL != null) {
                                                                    id = R.id.S30;
                                                                    TextView valueTV = ViewBindings.findChildViewById(rootView, R.id.S30);
                                                                    if (valueTV != null) {
                                                                        // Reached only when all sixteen lookups succeeded.
                                                                        // The argument order must match the constructor's
                                                                        // parameter order, because many neighbouring
                                                                        // parameters are TextViews and a swap would compile
                                                                        // but assign the wrong views.
                                                                        return new DialogReceiveRoomHotBinding((ConstraintLayout) rootView, closeIV, confirmTV, contentFailedIV, contentFailedTV, contentSuccessTV, detailTV, logoIV, mainLayout, noStartLayout, recordTV, refreshTV, titleFailedTV, titleTV, topView, valueLL, valueTV);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup falls through every enclosing block to here, with id still set to the ID
        // that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Private, and bind is its only caller in this class, so the non-null guarantee on the fields
     * holds for every instance.
     */
    private DialogReceiveRoomHotBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIV,
            @NonNull TextView confirmTV, @NonNull ImageView contentFailedIV,
            @NonNull TextView contentFailedTV, @NonNull TextView contentSuccessTV,
            @NonNull TextView detailTV, @NonNull AppCompatImageView logoIV,
            @NonNull LinearLayout mainLayout, @NonNull LinearLayout noStartLayout,
            @NonNull TextView recordTV, @NonNull TextView refreshTV,
            @NonNull TextView titleFailedTV, @NonNull GradientTextView titleTV,
            @NonNull ImageView topView, @NonNull LinearLayout valueLL,
            @NonNull TextView valueTV) {
        this.rootView = rootView;
        this.closeIV = closeIV;
        this.confirmTV = confirmTV;
        this.contentFailedIV = contentFailedIV;
        this.contentFailedTV = contentFailedTV;
        this.contentSuccessTV = contentSuccessTV;
        this.detailTV = detailTV;
        this.logoIV = logoIV;
        this.mainLayout = mainLayout;
        this.noStartLayout = noStartLayout;
        this.recordTV = recordTV;
        this.refreshTV = refreshTV;
        this.titleFailedTV = titleFailedTV;
        this.titleTV = titleTV;
        this.topView = topView;
        this.valueLL = valueLL;
        this.valueTV = valueTV;
    }
}
