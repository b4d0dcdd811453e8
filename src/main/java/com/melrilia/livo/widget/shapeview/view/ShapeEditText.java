/*
 * Editable text field built the same way as the button: one TypedArray feeds a background builder
 * and a text-colour builder. It then applies the background and either re-styles the current text
 * or sets a plain colour. The difference is the two-argument constructor, which passes a theme
 * attribute as the default style instead of 0. The setText and setTextColor overrides route text
 * through the styled path until a direct colour clears it.
 */
package com.melrilia.livo.widget.shapeview.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.melrilia.livo.R;
import com.melrilia.livo.widget.shapeview.builder.ShapeDrawableBuilder;
import com.melrilia.livo.widget.shapeview.builder.TextColorBuilder;
import com.melrilia.livo.widget.shapeview.styleable.ShapeEditTextStyleable;

public class ShapeEditText extends AppCompatEditText
{
    public  static final ShapeEditTextStyleable styleable = new ShapeEditTextStyleable();

    public  final        ShapeDrawableBuilder   shapeDrawableBuilder;
    public  final        TextColorBuilder       textColorBuilder;

    public ShapeEditText( Context context )
    {
        this( context, null );
    }

    public ShapeEditText( Context context, AttributeSet attrs )
    {
        // A theme attribute rather than 0, so inflating from XML still picks up the theme's
        // default style for this field.
        this( context, attrs, R.attr.q9 );
    }

    public ShapeEditText( Context context, AttributeSet attrs, int defStyleAttr )
    {
        super( context, attrs, defStyleAttr );
        TypedArray ta = context.obtainStyledAttributes( attrs, R.styleable.aI );

        shapeDrawableBuilder = new ShapeDrawableBuilder( this, ta, styleable );
        textColorBuilder = new TextColorBuilder( this, ta, styleable );

        // Recycled once both builders are made; the builders must not read the array later.
        ta.recycle();

        shapeDrawableBuilder.applyBackground();

        if ( textColorBuilder.isTextStyled() )
        {
            // getText() is passed back in so the override wraps the existing content with
            // buildStyledText.
            setText( getText() );
        } else
        {
            textColorBuilder.applyTextColor();
        }
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder()
    {
        return shapeDrawableBuilder;
    }

    public TextColorBuilder getTextColorBuilder()
    {
        return textColorBuilder;
    }

    @Override
    public void setText( CharSequence text, BufferType type )
    {
        // The super constructor may call this before the builder exists
        if ( textColorBuilder != null && textColorBuilder.isTextStyled() )
        {
            super.setText( textColorBuilder.buildStyledText( text ), type );
        } else
        {
            super.setText( text, type );
        }
    }

    @Override
    public void setTextColor( int color )
    {
        super.setTextColor( color );

        // Reached before construction finishes if the super constructor sets a colour.
        if ( textColorBuilder == null )
        {
            return;
        }

        // After this, text is no longer styled, so new text keeps the plain colour.
        textColorBuilder.setTextColor( color );
        textColorBuilder.clearTextStyle();
    }
}
