/*
 * Binds the views of one inflated dialog layout to typed, final fields, so callers reach each
 * child without doing their own lookups. The inflate overloads create the view hierarchy from the
 * layout resource and pass it to bind. bind finds every required child by id, casts it to its
 * declared type and passes them all to the private constructor. Because bind either returns a
 * fully populated instance or throws, every public field is non-null in any instance that exists.
 * getRoot returns the ConstraintLayout that was inflated or passed to bind, and the caller
 * attaches or shows that view.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.phrases.view.PhrasesPbView;

/**
 * An immutable holder: all fields are final and set once in the constructor. It implements
 * ViewBinding so that generic code can ask it for its root view.
 */
public final class DialogCommentPhrasesInputVoiceBinding implements ViewBinding {
    /**
     * A ConstraintLayout Barrier sits at the edge of the views it references, so anything
     * constrained to it moves when those views change size or visibility.
     */
    @NonNull
    public final Barrier barrierBottom;
    @NonNull
    public final ConstraintLayout clContent;
    /**
     * A ConstraintLayout Group applies its visibility to every view it references. Toggling this
     * group and groupStartRecord switches whole sets of views at once.
     */
    @NonNull
    public final Group groupHasRecord;
    @NonNull
    public final Group groupStartRecord;
    @NonNull
    public final AppCompatImageView ivRecord;
    @NonNull
    public final AppCompatImageView ivRecordPlay;
    @NonNull
    public final AppCompatImageView ivRecordReset;
    /**
     * This is a custom view type, and bind casts the view at this id to it. The layout must
     * therefore declare this class, or a subclass, at that id.
     */
    @NonNull
    public final PhrasesPbView pbRecord;
    /**
     * This is the object bind received, not a child found by id. It is private and reached only
     * through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Space spaceBottom26;
    @NonNull
    public final Space spaceTop16;
    @NonNull
    public final Space spaceTop24;
    @NonNull
    public final AppCompatTextView tvInputTextHit;
    @NonNull
    public final AppCompatTextView tvInputTextTitle;
    @NonNull
    public final AppCompatTextView tvRecordPlayText;
    @NonNull
    public final AppCompatTextView tvRecordResetText;
    @NonNull
    public final AppCompatTextView tvSave;
    @NonNull
    public final AppCompatTextView tvStartRecordText;
    @NonNull
    public final AppCompatTextView tvVoiceTime;
    @NonNull
    public final View vBlank;

    /**
     * Inflates without a parent, so the root's layout_ attributes produce no layout params and
     * nothing is attached. The caller must add getRoot() to a container or window itself.
     */
    @NonNull
    public static DialogCommentPhrasesInputVoiceBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Returns the view given to bind, already cast to ConstraintLayout there, so callers need no
     * cast.
     */
    @Override
    // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * viewGroup may be null only when attachToParent is false, because the attach step calls
     * viewGroup.addView directly.
     */
    @NonNull
    public static DialogCommentPhrasesInputVoiceBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed so LayoutInflater can build the root's layout params from it.
        // attachToRoot is false so the call returns the layout's own root rather than the parent.
        View view = layoutInflater.inflate(R.layout.k4, viewGroup, false);
        // Attaching by hand after inflating keeps the returned view the layout root, which bind
        // searches. addView appends it as the parent's last child.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    private DialogCommentPhrasesInputVoiceBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierBottom, @NonNull ConstraintLayout clContent, @NonNull Group groupHasRecord, @NonNull Group groupStartRecord, @NonNull AppCompatImageView ivRecord, @NonNull AppCompatImageView ivRecordPlay, @NonNull AppCompatImageView ivRecordReset, @NonNull PhrasesPbView pbRecord, @NonNull Space spaceBottom26, @NonNull Space spaceTop16, @NonNull Space spaceTop24, @NonNull AppCompatTextView tvInputTextHit, @NonNull AppCompatTextView tvInputTextTitle, @NonNull AppCompatTextView tvRecordPlayText, @NonNull AppCompatTextView tvRecordResetText, @NonNull AppCompatTextView tvSave, @NonNull AppCompatTextView tvStartRecordText, @NonNull AppCompatTextView tvVoiceTime, @NonNull View vBlank) {
        this.rootView = rootView;
        this.barrierBottom = barrierBottom;
        this.clContent = clContent;
        this.groupHasRecord = groupHasRecord;
        this.groupStartRecord = groupStartRecord;
        this.ivRecord = ivRecord;
        this.ivRecordPlay = ivRecordPlay;
        this.ivRecordReset = ivRecordReset;
        this.pbRecord = pbRecord;
        this.spaceBottom26 = spaceBottom26;
        this.spaceTop16 = spaceTop16;
        this.spaceTop24 = spaceTop24;
        this.tvInputTextHit = tvInputTextHit;
        this.tvInputTextTitle = tvInputTextTitle;
        this.tvRecordPlayText = tvRecordPlayText;
        this.tvRecordResetText = tvRecordResetText;
        this.tvSave = tvSave;
        this.tvStartRecordText = tvStartRecordText;
        this.tvVoiceTime = tvVoiceTime;
        this.vBlank = vBlank;
    }

    /**
     * Looks up the children of view in field order and stops at the first one that is missing. The
     * root itself is cast to ConstraintLayout only at the end, so a root of another type throws
     * ClassCastException, not the NullPointerException below.
     */
    @NonNull
    public static DialogCommentPhrasesInputVoiceBinding bind(@NonNull View view) {
        // i always holds the id currently being looked up. When a lookup returns null, control
        // falls out of the nesting with i naming exactly that view.
        int i = R.id.K2;
        // Each result is cast before the null check. A view of the wrong type at this id throws
        // ClassCastException at once, while a missing view yields null and leads to the throw
        // below.
        Barrier barrierBottom = (Barrier) ViewBindings.findChildViewById(view, R.id.K2);
        if (barrierBottom != null) {
            i = R.id.Z6;
            ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.Z6);
            if (clContent != null) {
                i = R.id.xh;
                Group groupHasRecord = (Group) ViewBindings.findChildViewById(view, R.id.xh);
                if (groupHasRecord != null) {
                    i = R.id.ri;
                    Group groupStartRecord = (Group) ViewBindings.findChildViewById(view, R.id.ri);
                    if (groupStartRecord != null) {
                        i = R.id.Qt;
                        AppCompatImageView ivRecord = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.Qt);
                        if (ivRecord != null) {
                            i = R.id.Rt;
                            AppCompatImageView ivRecordPlay = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.Rt);
                            if (ivRecordPlay != null) {
                                i = R.id.St;
                                AppCompatImageView ivRecordReset = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.St);
                                if (ivRecordReset != null) {
                                    i = R.id.HC;
                                    PhrasesPbView pbRecord = (PhrasesPbView) ViewBindings.findChildViewById(view, R.id.HC);
                                    if (pbRecord != null) {
                                        i = R.id.iK;
                                        Space spaceBottom26 = (Space) ViewBindings.findChildViewById(view, R.id.iK);
                                        if (spaceBottom26 != null) {
                                            i = R.id.jL;
                                            Space spaceTop16 = (Space) ViewBindings.findChildViewById(view, R.id.jL);
                                            if (spaceTop16 != null) {
                                                i = R.id.kL;
                                                Space spaceTop24 = (Space) ViewBindings.findChildViewById(view, R.id.kL);
                                                if (spaceTop24 != null) {
                                                    i = R.id.YT;
                                                    AppCompatTextView tvInputTextHit = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.YT);
                                                    if (tvInputTextHit != null) {
                                                        i = R.id.ZT;
                                                        AppCompatTextView tvInputTextTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.ZT);
                                                        if (tvInputTextTitle != null) {
                                                            i = R.id.PW;
                                                            AppCompatTextView tvRecordPlayText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.PW);
                                                            if (tvRecordPlayText != null) {
                                                                i = R.id.QW;
                                                                AppCompatTextView tvRecordResetText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.QW);
                                                                if (tvRecordResetText != null) {
                                                                    i = R.id.IX;
                                                                    AppCompatTextView tvSave = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.IX);
                                                                    if (tvSave != null) {
                                                                        i = R.id.uY;
                                                                        AppCompatTextView tvStartRecordText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.uY);
                                                                        if (tvStartRecordText != null) {
                                                                            i = R.id.f00;
                                                                            AppCompatTextView tvVoiceTime = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.f00);
                                                                            if (tvVoiceTime != null) {
                                                                                i = R.id.u10;
                                                                                // Kept as a plain View with no cast, so any view
                                                                                // type declared at this id passes.
                                                                                View vBlank = ViewBindings.findChildViewById(view, R.id.u10);
                                                                                if (vBlank != null) {
                                                                                    // Reached only when all nineteen lookups succeeded.
                                                                                    // The root view goes in as the first argument and
                                                                                    // becomes what getRoot returns.
                                                                                    return new DialogCommentPhrasesInputVoiceBinding((ConstraintLayout) view, barrierBottom, clContent, groupHasRecord, groupStartRecord, ivRecord, ivRecordPlay, ivRecordReset, pbRecord, spaceBottom26, spaceTop16, spaceTop24, tvInputTextHit, tvInputTextTitle, tvRecordPlayText, tvRecordResetText, tvSave, tvStartRecordText, tvVoiceTime, vBlank);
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
                }
            }
        }
        // Worked case: views up to tvRecordResetText are found but tvSave is not. Then i was last
        // set to R.id.IX, and the message is "Missing required view with ID: " followed by that
        // id's package:type/entry resource name. No later view is looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
