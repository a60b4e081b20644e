/*
 * Button with the same press colours and gradient outline as SellazaButton, but with inset, stroke
 * width and corner radius read from dimension resources on every draw instead of fixed pixel
 * values. The context field is kept to reach those resources. As with the other buttons, the style
 * flag is read only by the constructors that take attributes.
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
import com.sellaza.sellaza.utils.Scale;

/**
 * Round version of SellazaButton. The outline inset, stroke width and corner radius all come from
 * dimension resources.
 */
public class SellazaRoundButton extends Button {
    private Context context;
    private boolean style;

    /**
     * Shared by all SellazaRoundButton instances; onDraw resets style, width and shader each time,
     * so no setting carries over between buttons.
     */
    private static final Paint paint = new Paint();
    private static final RectF rect = new RectF();

    public SellazaRoundButton(Context context) {
        super(context);

        this.context = context;
    }

    public SellazaRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        init(context.getTheme().obtainStyledAttributes(attrs, R.styleable.shaknbutton__style, 0, 0));
    }

    public SellazaRoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        init(context.getTheme().obtainStyledAttributes(attrs, R.styleable.shaknbutton__style, 0, 0));
    }

    /**
     * style is true only when the resolved string equals form, with
     * sellaza_button_type_transparent as the fallback id.
     */
    private void init(TypedArray array) {
        // Read the style
        style = getContext().getString(array.getResourceId(0, R.string.sellaza_button_type_transparent)).equals("form");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw runs first, so the outline is painted over the button's background and
        // text.
        super.onDraw(canvas);

        // Create the background
        LinearGradient linearGradient = new LinearGradient(0f, 0f, canvas.getWidth(), 0f,
                Color.parseColor("#FFFF00A2"), Color.parseColor("#FFE6A200"),
                Shader.TileMode.CLAMP);

        // Set the rect
        rect.set(context.getResources().getDimension(R.dimen.sellaza_round_button_corners),
                context.getResources().getDimension(R.dimen.sellaza_round_button_corners),
                canvas.getWidth() - context.getResources().getDimension(R.dimen.sellaza_round_button_corners),
                canvas.getHeight() - context.getResources().getDimension(R.dimen.sellaza_round_button_corners));

        // Draw
        paint.setStyle(Paint.Style.STROKE);
        // The stroke width equals the inset on every side, and half the stroke lies outside the
        // rect edge. Example: a 4 px value on a 200x80 canvas gives a rect from (4,4) to (196,76),
        // with the stroke reaching out to 2 px from each border.
        paint.setStrokeWidth(context.getResources().getDimension(R.dimen.sellaza_round_button_corners));
        paint.setShader(linearGradient);
        // Both corner radii use the same value, taken from sellaza_round_button_rect through
        // Scale.pxFromDp.
        canvas.drawRoundRect(rect, Scale.pxFromDp(context, context.getResources().getDimension(R.dimen.sellaza_round_button_rect)),
                Scale.pxFromDp(context, context.getResources().getDimension(R.dimen.sellaza_round_button_rect)), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Pressed colour on ACTION_DOWN, style colour on ACTION_UP; other actions such as moves
        // leave the colour as it is.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // pushed
            setTextColor(getContext().getResources().getColor(R.color.app_field_description));
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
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
