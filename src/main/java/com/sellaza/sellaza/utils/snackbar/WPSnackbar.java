package com.sellaza.sellaza.utils.snackbar;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.utils.Scale;

/**
 * A vertical bar with an icon above the text. Use make(...) first, optionally
 * setType/overlaysStatusbar/addOnClickListener, then show(). It removes itself from its parent
 * when the hide slide ends.
 */
public class WPSnackbar extends LinearLayout {

    /**
     * Only 0 selects the 3000 ms wait in SnackbarAnimation. Any other value, LENGTH_SHORT
     * included, waits 1800 ms.
     */
    public static final int LENGTH_LONG = 0;
    public static final int LENGTH_SHORT = -1;
	
	private TextView text;
	private ImageView icon;
	private Context context;
	private ViewGroup parent;
	private int duration;
    private boolean overlaysStatusbar = false;

    public WPSnackbar(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public WPSnackbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public WPSnackbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * The default look is the error one: error color plus error icon. setType only needs calling
     * for other types.
     */
    private void init(){

        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(params);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER);

        // Adding Background Color
        this.setBackgroundColor(getResources().getColor(R.color.snackbar_error));
        // setElevation exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21){
            this.setElevation(10);
        }
        // Creating the Text and the Icon

        this.text = new TextView(context);
        this.icon = new ImageView(context);

        // Adding icons

        this.icon.setImageDrawable(getDrawable(context, R.drawable.snackbar_error_icon));

        // This 20dp top padding is reapplied by setType, so every type keeps it.
        this.icon.setPadding(0, Scale.dp2px(context, 20), 0, 0);

        LayoutParams textParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.text.setLayoutParams(textParams);

        // Adding Text Options

        this.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        this.text.setGravity(Gravity.CENTER);
        this.text.setTextColor(getResources().getColor(android.R.color.white));
        this.text.setPadding(Scale.dp2px(context, 15), Scale.dp2px(context, 10), Scale.dp2px(context, 15), Scale.dp2px(context, 20));
        this.addView(icon);
        this.addView(text);
    }

    /**
     * Búsqueda ascendente en la jerarquía para encontrar el ViewGroup más apropiado
     * @param anchorView El view de donde se colocará
     * @return El view más apropiado en el cual se colocará (Null si no existe)
     */
    private ViewGroup findSuitableParent(View anchorView) {
        ViewGroup out = null;
        // A CoordinatorLayout or the content FrameLayout ends the search at once. Any other
        // FrameLayout is remembered, and a higher one replaces a lower one.
        do {
            if (anchorView instanceof CoordinatorLayout) {
                return (ViewGroup) anchorView;
            } else if (anchorView instanceof FrameLayout) {
                if (anchorView.getId() == android.R.id.content) {
                    return (ViewGroup) anchorView;
                } else {
                    out = (ViewGroup) anchorView;
                }
            }
            if (anchorView != null) {
                ViewParent parent = anchorView.getParent();
                anchorView = parent instanceof View ? (View) parent : null;
            }
        } while (anchorView != null);
        // Null when neither the view nor any ancestor is a CoordinatorLayout or FrameLayout.
        return out;
    }

    /**
     * El enum TYPE coloca una imagen y background dependiendo del tipo
     * de snackbar a mostrar
     *
     * Sólo es necesario ejecutar este método ,en caso de querer modificar el SnackBar por default
     * {@link TYPE#ERROR}
     *
     * @param type INFO, ERROR, TEMP, PAYMENT
     * @return current instance
     */
    public WPSnackbar setType(TYPE type){
        this.icon.setPadding(0, Scale.dp2px(context, 20), 0, 0);
        // ERROR has no case. It keeps the current icon and background, which on a fresh instance
        // are the defaults from init.
        switch (type) {
            case INFO:
                this.icon.setImageDrawable(getDrawable(context, R.drawable.snackbar_success_icon));
                // The drawable replaces the background color set in init.
                this.setBackgroundDrawable(getDrawable(context, R.drawable.sellaza_gradient_noborder));
                break;
            case TEMP:
                this.icon.setImageDrawable(getDrawable(context, R.drawable.snackbar_temp_icon));
                this.setBackgroundDrawable(getDrawable(context, R.drawable.sellaza_gradient_noborder_inverted_noround));
                break;
            case PAYMENT:
                // PAYMENT removes the icon image, but the icon view keeps its padding.
                this.icon.setImageDrawable(null);
                this.setBackgroundDrawable(getDrawable(context, R.drawable.sellaza_payment_gradient));
                break;
        }
        return this;
    }


    /**
     * The First Step with WPSnackbar
     * It crafts a WPSnackbar, getting the resource and 
     * search for a suitable parent for it.
     *  
     * @param activityView - A view of the ViewGroup we want to add the WPSnackbar
     * @param text - The text of the alert
     * @param duration - The Duration to be shown - be sure to check LENGTH_SHORT and LENGTH_LONG constants
     * @return WPSnackbar - A staged WPSnackbar
     */
    public WPSnackbar make(View activityView, String text, int duration) {
        this.duration = duration;
        
        // Searching for a suitable LayoutParent
        if (activityView != null) {
            // The search starts at the root view, which has no View parent. So only the root
            // itself is tested: it is returned if it is a CoordinatorLayout or FrameLayout,
            // otherwise null.
            parent = findSuitableParent(activityView.getRootView());
            if (parent != null){
            	// If no parent is found, the view is never attached, yet show() still animates it.
            	// A second make on the same instance adds a view that already has a parent, which
            	// addView rejects with an exception.
            	parent.addView(this);
            }
        }
        // The text is parsed as HTML, so markup is rendered and a literal '<' or '&' must be
        // escaped.
        this.text.setText(Html.fromHtml(text));
        return this;
    }
    
    /**
     * The First Step with WPSnackbar
     * It crafts a WPSnackbar, getting the resource and 
     * search for a suitable parent for it.
     *
     * @param activityView - A view of the ViewGroup we want to add the WPSnackbar
     * @param resource - The string resource for the text we want to show
     * @param duration - The Duration to be shown - be sure to check LENGTH_SHORT and LENGTH_LONG constants
     * @return WPSnackbar - A staged WPSnackbar
     */
    public WPSnackbar make(View activityView, int resource, int duration) {
        this.duration = duration;

        // Searching for a suitable LayoutParent
        if (activityView != null) {
            parent = findSuitableParent(activityView.getRootView());
            if (parent != null){
            	parent.addView(this);
            }
        }
        // The string resource is also parsed as HTML, with the same escaping rules.
        this.text.setText(Html.fromHtml(context.getString(resource)));
        return this;
    }
    
    /**
     * This allows you to change the TypeFace of the Text 
     * @param typeface - The TypeFace to be changed
     */
    @Deprecated
    public WPSnackbar withTypeface(Typeface typeface){
    	this.text.setTypeface(typeface);
    	return this;
    }

    /**
     * This allows us to set the snackbar bellow the status bar
     * @return Current Instance
     */
    public WPSnackbar overlaysStatusbar(){
        this.overlaysStatusbar = true;
        return this;
    }

    /**
     * Adiciona un listener onClick general al Snackbar
     * @param listener El Object del listener
     * @return La instancia actual
     */
    public WPSnackbar addOnClickListener(View.OnClickListener listener) {
        this.setOnClickListener(listener);
        return this;
    }

    /**
     * The last Step, it animates the slide in the WPSnackbar and when it ends
     * the WPSnackbar slides out after the required duration time
     * */
    public void show() {
        if (overlaysStatusbar){
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // The top margin goes on the icon, not on the bar. The background still starts at the
            // top edge while the content moves down.
            params.setMargins(0, Scale.dp2px(context, 76), 0, 0);
            this.icon.setLayoutParams(params);
        }
    	
    	// When the slide out ends, the bar is removed from the parent found in make, leaving this
    	// instance detached.
    	new SnackbarAnimation(this, duration, new SnackbarAnimation.AnimationStatus() {
			@Override
			public void end() {
                if (parent != null){
                    parent.removeView(WPSnackbar.this);
                }
			}
		});
    }

    public enum TYPE{
	    INFO, ERROR, TEMP, PAYMENT
    }

    
    private static Drawable getDrawable(Context context, int resource){
	// The theme-aware getDrawable overload exists only from API 21.
	if (Build.VERSION.SDK_INT > 20){
		return context.getResources().getDrawable(resource, context.getTheme());
	}
	return context.getResources().getDrawable(resource);
    }
}
