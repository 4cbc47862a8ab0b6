package com.dalbevo.calculator.helpers;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

/**
 * Helper Class to help in setting Height of Layouts and
 * Animating height of View or LinearLayout
 */
public class HeightHelper {
    /**
     * Animates from the current measured height to the target, so the view must already be
     * measured or the start is 0.
     */
    public static void animateHeight(ViewGroup viewToAnimate, int height){
        // Get the current layout params of the view for the ValueAnimator
        ViewGroup.LayoutParams buttonLayoutParams = viewToAnimate.getLayoutParams();

        // Animate height of View or LinearLayout
        ValueAnimator buttonLayoutHeightAnimator = ValueAnimator.ofInt(viewToAnimate.getMeasuredHeight(), height);
        // The same LayoutParams object is changed on every frame and set again, which asks for a
        // new layout each time.
        buttonLayoutHeightAnimator.addUpdateListener((animator)->{
            buttonLayoutParams.height = (int)(animator.getAnimatedValue());
            viewToAnimate.setLayoutParams(buttonLayoutParams);
        });
        buttonLayoutHeightAnimator.setInterpolator(new DecelerateInterpolator());
        // The change begins 100 ms after the call and takes 300 ms, slowing down toward the end.
        buttonLayoutHeightAnimator.setStartDelay(100);
        buttonLayoutHeightAnimator.setDuration(300).start();
    }
    
    /**
     * Only works when the view sits in a RelativeLayout; any other parent's params fail the cast
     * with a ClassCastException.
     */
    public static void setHeight(View view, int height){
        RelativeLayout.LayoutParams paramsListView = (RelativeLayout.LayoutParams) view.getLayoutParams();
        //assigning exact height dynamically
        paramsListView.height = height;
        view.setLayoutParams(paramsListView);
    }
}
