/*
 * Button that draws a rounded gradient outline over its normal look and changes its text colour
 * while pressed. The style flag, read once from the first attribute of shaknbutton__style, chooses
 * the colour restored on release or cancel. Only the constructors that take attributes read it;
 * the one-argument constructor leaves it false.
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
import android.widget.Button;

import com.sellaza.sellaza.R;

public class SellazaButton extends Button {
    private boolean style;

    /**
     * Static, so one Paint and one RectF serve every SellazaButton; each onDraw resets their
     * shader, style and bounds before use.
     */
    private static final Paint paint = new Paint();
    private static final RectF rect = new RectF();

    public SellazaButton(Context context) {
        super(context);
    }

    public SellazaButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context.getTheme().obtainStyledAttributes(attrs, R.styleable.shaknbutton__style, 0, 0));
    }

    public SellazaButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context.getTheme().obtainStyledAttributes(attrs, R.styleable.shaknbutton__style, 0, 0));
    }

    /**
     * The resource id falls back to sellaza_button_type_transparent; style is true only when the
     * resolved string is exactly form.
     */
    private void init(TypedArray array) {

        // Read the style
        style = getContext().getString(array.getResourceId(0, R.string.sellaza_button_type_transparent)).equals("form");
        array.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The outline is drawn after super.onDraw, so it sits on top of the text and background.
        super.onDraw(canvas);

        // Create the background
        LinearGradient linearGradient = new LinearGradient(0f, 0f, canvas.getWidth(), 0f,
                Color.parseColor("#FFFF00A2"), Color.parseColor("#FFE6A200"),
                Shader.TileMode.CLAMP);

        // Set the rect
        rect.set(6f, 6f, canvas.getWidth() - 6, canvas.getHeight() - 6);

        // Draw
        paint.setStyle(Paint.Style.STROKE);
        // The 6 px inset matches the 6 px stroke, which is centred on the rect edge, so the stroke
        // spans 3 px to 9 px in from each canvas border.
        paint.setStrokeWidth(6);
        paint.setShader(linearGradient);
        canvas.drawRoundRect(rect, 14f, 14f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // pushed
            setTextColor(getContext().getResources().getColor(R.color.app_field_description));
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // released

            if (style) {
                setTextColor(getContext().getResources().getColor(R.color.app_title));
            } else {
                setTextColor(getContext().getResources().getColor(android.R.color.white));
            }
        }

        return super.onTouchEvent(event);
    }
}
