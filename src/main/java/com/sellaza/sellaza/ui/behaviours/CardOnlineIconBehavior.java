/*
 * Moves and resizes an ImageView inside a CoordinatorLayout as the Toolbar it depends on changes
 * position. On each dependency change, maybeInitProperties first captures start and end positions
 * and sizes from the live views. onDependentViewChanged then turns the toolbar's current Y into a
 * fraction of its first seen Y and uses it to interpolate the image's X, Y and square size. Above
 * a threshold fraction only Y moves and the size stays at its start; below it, X and size also
 * move toward their final values.
 */
package com.sellaza.sellaza.ui.behaviours;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.sellaza.sellaza.R;

public class CardOnlineIconBehavior extends CoordinatorLayout.Behavior<ImageView> {

    private static final String TAG = "behavior";
    private static final float MIN_AVATAR_PERCENTAGE_SIZE = 0.3f;
    private static final int EXTRA_FINAL_AVATAR_PADDING = 80;

    private Context mContext;
    private float mAvatarMaxSize;
    private float mFinalLeftAvatarPadding;
    private float mStartPosition;
    private float mCustomFinalYPosition;
    private float mCustomStartHeight;
    private float mCustomStartToolbarPosition;
    private float mStartToolbarPosition;
    private float mCustomFinalHeight;
    private float mCustomStartXPosition;
    // Dynamic dimensions
    private int mStartYPosition;
    private int mFinalYPosition;
    private int mStartHeight;
    private int mFinalXPosition;
    private int mStartXPosition;
    private float mChangeBehaviorPoint;


    public CardOnlineIconBehavior(Context context, AttributeSet attrs) {
        mContext = context;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AvatarImageBehavior);
            // Dimensions are read by index from the AvatarImageBehavior styleable, and each
            // defaults to 0 when the attribute is absent.
            mCustomFinalYPosition = typedArray.getDimension(1, 0);
            mCustomStartXPosition = typedArray.getDimension(4, 0);
            mCustomStartToolbarPosition = typedArray.getDimension(3, 0);
            mCustomStartHeight = typedArray.getDimension(2, 0);
            mCustomFinalHeight = typedArray.getDimension(0, 0);
            typedArray.recycle();
        }
        init();
        mFinalLeftAvatarPadding = mContext.getResources().getDimension(R.dimen.spacing_normal);
    }

    private void init() {
        bindDimensions();
    }

    private void bindDimensions() {
        mAvatarMaxSize = mContext.getResources().getDimension(R.dimen.image_width);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, ImageView child, View dependency) {
        // Only a Toolbar sibling triggers onDependentViewChanged for this image.
        return dependency instanceof Toolbar;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, ImageView child, View dependency) {
        maybeInitProperties(child, dependency);

        // The toolbar's first recorded Y counts as the full scroll distance. With a start Y of 200
        // and a current Y of 100, the fraction is 0.5; it is 1 when fully expanded and 0 at the
        // top.
        int maxScrollDistance = (int) (mStartToolbarPosition);
        float expandedPercentageFactor = dependency.getY() / maxScrollDistance;

        if (expandedPercentageFactor < mChangeBehaviorPoint) {
            // Rescales the band below the threshold to run from 0 at the threshold to 1 at
            // fraction 0. With a threshold of 0.2 and a fraction of 0.1, heightFactor is 0.5.
            float heightFactor = (mChangeBehaviorPoint - expandedPercentageFactor) / mChangeBehaviorPoint;

            // mStartXPosition is a centre coordinate, so subtracting half the height turns the
            // interpolated centre into the left edge that setX expects.
            float distanceXToSubtract = ((mStartXPosition - mFinalXPosition)
                    * heightFactor) + (child.getHeight() / 2);

            // Y uses (1 - fraction) over the whole range, while X and size change only inside the
            // lower band.
            float distanceYToSubtract = ((mStartYPosition - mFinalYPosition)
                    * (1f - expandedPercentageFactor)) + (child.getHeight() / 2);

            child.setX(mStartXPosition - distanceXToSubtract);
            child.setY(mStartYPosition - distanceYToSubtract);

            // With a start size of 100, a final size of 40 and a heightFactor of 0.5, the size
            // becomes 70. At heightFactor 1 it reaches the final size of 40.
            float heightToSubtract = ((mStartHeight - mCustomFinalHeight) * heightFactor);

            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            lp.width = (int) (mStartHeight - heightToSubtract);
            lp.height = (int) (mStartHeight - heightToSubtract);

            child.setLayoutParams(lp);
        } else {
            // Above the threshold the image keeps its starting size and horizontal centre, and
            // only tracks the toolbar vertically.
            float distanceYToSubtract = ((mStartYPosition - mFinalYPosition)
                    * (1f - expandedPercentageFactor)) + (mStartHeight / 2);

            child.setX(mStartXPosition - (child.getWidth() / 2));
            child.setY(mStartYPosition - distanceYToSubtract);

            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            lp.width = mStartHeight;
            lp.height = mStartHeight;
            child.setLayoutParams(lp);

        }

        return true;
    }

    private void maybeInitProperties(ImageView child, View dependency) {

        // Each value is captured only while its field is still 0, so a value that really is 0 gets
        // read again on later calls.
        if (mStartYPosition == 0)
            mStartYPosition = (int) (dependency.getY());

        if (mFinalYPosition == 0)
            mFinalYPosition = (dependency.getHeight() / 2);

        if (mStartHeight == 0)
            mStartHeight = child.getHeight();

        if (mStartXPosition == 0)
            mStartXPosition = (int) (child.getX() + (child.getWidth() / 2));

        if (mFinalXPosition == 0)
            mFinalXPosition = mContext.getResources().getDimensionPixelOffset(R.dimen.abc_action_bar_content_inset_material)
                    + ((int) mCustomFinalHeight / 2);

        if (mStartToolbarPosition == 0)
            mStartToolbarPosition = dependency.getY();

        if (mChangeBehaviorPoint == 0) {
            // Example: a child height of 100, final size 40, start Y 200 and final Y 28 give 60 /
            // 344 ≈ 0.174 as the switch fraction.
            mChangeBehaviorPoint = (child.getHeight() - mCustomFinalHeight) /
                    (2f * (mStartYPosition - mFinalYPosition));
        }

    }

    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The method returns 0 when the platform does not define the status_bar_height dimension.
        if (resourceId > 0) {
            result = mContext.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


}
