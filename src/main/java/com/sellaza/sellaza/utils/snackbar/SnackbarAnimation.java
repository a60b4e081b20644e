package com.sellaza.sellaza.utils.snackbar;

import android.view.ViewGroup;

import com.daimajia.easing.BaseEasingMethod;
import com.daimajia.easing.Glider;
import com.daimajia.easing.Skill;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Clase encargada de animar el snackbar, permite pasar una tarea extra, para ejecutar despues de finalizar la animación de esconderlo, 
 * es util para cuando quieres que al finalizar la muestre una pantalla por ejemplo, ya que puedes pasar el task y hacer eso al terminar en 
 * ese caso se llama al metodo
 * {@link com.sellaza.sellaza.utils.snackbar.SnackbarAnimation.AnimationStatus#end()}
 */

public class SnackbarAnimation{

	/**
	 * Called once, when the hide slide reaches its final offset.
	 */
	public interface AnimationStatus{
		void end();
	}
	
 	private ViewGroup layout = null;
	private int snackbarDuration = 0;
	private AnimationStatus status = null;
	private int viewHeight = -220;
	
	/**
	 * Every constructor starts the animation at once. With no duration given, snackbarDuration
	 * stays 0, which gives the longer 3000 ms wait.
	 */
	public SnackbarAnimation(ViewGroup v) {
		this.layout = v;
		animate();
	}
	
	public SnackbarAnimation(ViewGroup v, int duration){
		this.layout = v;
		this.snackbarDuration = duration;
		animate();
	}
	
	public SnackbarAnimation(ViewGroup v, int duration, AnimationStatus status){
		this.layout = v;
		this.snackbarDuration = duration;
		this.status = status;
		animate();
	}
	
	/**
	 * Both sets are started here. The hide set waits through its start delay, so it runs after the
	 * show slide without being chained to it.
	 */
	private void animate(){
		AnimatorSet snackbarShowAnimatorSet = new AnimatorSet();
		AnimatorSet snackbarHideAnimatorSet = new AnimatorSet();
		ObjectAnimator objectAnimator;
		objectAnimator = Glider.glide(Skill.CircEaseOut, 0.005f,
				ObjectAnimator.ofFloat(layout, "translationY", -800f, 0f)
		);

		snackbarShowAnimatorSet.play(objectAnimator);
		snackbarShowAnimatorSet.start();
		objectAnimator = Glider.glide(Skill.Linear,0.005f,  
				ObjectAnimator.ofFloat(layout, "translationY", 0f, -800f)
		, new BaseEasingMethod.EasingListener() {
			@Override
			public void on(long time, float value, float start, float end, float duration) {
				// The listener fires on every easing step. Only the step at the end value -800
				// does the end work.
				if (value == -800f) {
					// Direct children of the layout are re-enabled before status.end() runs.
					for (int i = 0; i < layout.getChildCount(); i++){
						layout.getChildAt(i).setEnabled(true);
					}
					if (status != null){
						status.end();
					}
				}
			}
		});

		// Wait before sliding the snackbar out; LENGTH_LONG (0) stays longer
		int duration = 1800;
		if (this.snackbarDuration == 0){
			duration = 3000;
		}
		snackbarHideAnimatorSet.play(objectAnimator);
		// The delay counts from the moment both sets start. For example, LENGTH_SHORT begins
		// sliding out 1800 ms after the snackbar first appears.
		snackbarHideAnimatorSet.setStartDelay(duration);
		snackbarHideAnimatorSet.start();
	}
}
