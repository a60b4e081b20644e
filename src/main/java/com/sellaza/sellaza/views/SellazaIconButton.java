/*
 * LinearLayout that inflates component_icon_button and behaves like SellazaButton: it draws the
 * same gradient outline and recolours its text1 label while pressed, restoring the colour chosen
 * by the style flag on ACTION_UP. Layout inflation and the style read both happen in init, which
 * only the constructors taking attributes call.
 */
package com.sellaza.sellaza.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellaza.sellaza.R;

/**
 * Layout version of SellazaButton that colors the inner text1 instead of its own text.
 */
public class SellazaIconButton extends LinearLayout {
    private TextView text1;
    private boolean style;

    /**
     * These are separate from SellazaButton's and shared by all SellazaIconButton instances.
     */
    private static final Paint paint = new Paint();
    private static final RectF rect = new RectF();

    public SellazaIconButton(Context context) {
        super(context);
    }

    public SellazaIconButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context.getTheme().obtainStyledAttributes(attrs, R.styleable.shaknbutton__style, 0, 0));
    }

    public SellazaIconButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context.getTheme().obtainStyledAttributes(attrs, R.styleable.shaknbutton__style, 0, 0));
    }

    /**
     * Inflates the layout first so text1 exists before any touch; style follows SellazaButton's
     * rule, where the first attribute's resource id, defaulting to
     * sellaza_button_type_transparent, must resolve to the string form for style to be true.
     */
    private void init(TypedArray array) {
        inflate(getContext(), R.layout.component_icon_button, this);

        text1 = findViewById(R.id.text1);

        // Read the style
        style = getContext().getString(array.getResourceId(0, R.string.sellaza_button_type_transparent)).equals("form");

        // A layout skips onDraw unless this is cleared
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw runs first, so the outline is painted over this layout's own background;
        // the children are drawn afterwards by dispatchDraw, on top of the outline.
        super.onDraw(canvas);

        // Create the background
        LinearGradient linearGradient = new LinearGradient(0f, 0f, canvas.getWidth(), 0f,
                Color.parseColor("#FFFF00A2"), Color.parseColor("#FFE6A200"),
                Shader.TileMode.CLAMP);

        // Set the rect
        rect.set(6f, 6f, canvas.getWidth() - 6, canvas.getHeight() - 6);

        // Draw
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setShader(linearGradient);
        canvas.drawRoundRect(rect, 14f, 14f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // pushed
            text1.setTextColor(getContext().getResources().getColor(R.color.app_field_description));
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // released

            if (style) {
                text1.setTextColor(getContext().getResources().getColor(R.color.app_title));
            } else {
                text1.setTextColor(getContext().getResources().getColor(android.R.color.white));
            }
        }

        // Returns what the default View handling returns, so the layout gets the rest of the
        // gesture only if it is clickable.
        return super.onTouchEvent(event);
    }

    /**
     * Exposes the inner label so callers can set its text; its colour is overwritten on the next
     * press or release.
     */
    public TextView getTextView() {
        return (text1);
    }
}
