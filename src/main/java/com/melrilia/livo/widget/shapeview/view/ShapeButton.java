/*
 * Button whose background and text colour come from XML attributes, read by two builders that are
 * both created in the constructor from one TypedArray and the shared static styleable.
 * Construction applies the background once, then either sends the current text back through
 * setText so it gets styled, or applies a plain colour. The setText and setTextColor overrides
 * keep later changes consistent with textColorBuilder.
 */
package com.melrilia.livo.widget.shapeview.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.melrilia.livo.R;
import com.melrilia.livo.widget.shapeview.builder.ShapeDrawableBuilder;
import com.melrilia.livo.widget.shapeview.builder.TextColorBuilder;
import com.melrilia.livo.widget.shapeview.styleable.ShapeButtonStyleable;

public class ShapeButton extends AppCompatButton
{
    public static final ShapeButtonStyleable styleable = new ShapeButtonStyleable();

    public final ShapeDrawableBuilder shapeDrawableBuilder;
    public final TextColorBuilder     textColorBuilder;

    public ShapeButton( Context context )
    {
        this( context, null );
    }

    public ShapeButton( Context context, AttributeSet attrs )
    {
        this( context, attrs, 0 );
    }

    public ShapeButton( Context context, AttributeSet attrs, int defStyleAttr )
    {
        super( context, attrs, defStyleAttr );
        // The two-argument obtainStyledAttributes ignores defStyleAttr, so the builders see only
        // XML and theme values.
        TypedArray ta = context.obtainStyledAttributes( attrs, R.styleable.mF );

        shapeDrawableBuilder = new ShapeDrawableBuilder( this, ta, styleable );
        textColorBuilder = new TextColorBuilder( this, ta, styleable );

        // The array is recycled straight after both builders exist, so anything they need from it
        // has to be read in their constructors.
        ta.recycle();

        shapeDrawableBuilder.applyBackground();

        // Now that textColorBuilder is assigned, re-setting the current text takes the styled
        // branch of the override.
        if ( textColorBuilder.isTextStyled() )
        {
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
        // The super constructor can also reach this before the field is assigned; the colour still
        // lands on the view.
        if ( textColorBuilder == null )
        {
            return;
        }

        // Clearing the style sends later setText calls down the plain branch, so an explicit
        // colour replaces styled text from then on.
        textColorBuilder.setTextColor( color );
        textColorBuilder.clearTextStyle();
    }
}
