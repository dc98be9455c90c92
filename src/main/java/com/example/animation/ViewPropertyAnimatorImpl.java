/*
 * Animates a view's transform and alpha properties by turning each chained call into a start value
 * plus a delta and running a whole group of them with one ValueAnimator. Each property call reads
 * the current value, queues a PropertyDelta in pendingDeltas and posts starter on the view, so
 * calls made before it runs share one animator; start() runs it at once. startAnimating moves the
 * pending deltas into a PropertyBatch stored under its new animator in animators, and
 * AnimationCallbacks writes startValue + fraction × delta on each update, forwards events to the
 * listener and forgets the animator when it ends. A new call for a property that is already
 * running takes it out of running batches, up to the first batch this leaves empty, so the new
 * animation writes it instead. Duration, start delay and interpolator apply only to animators
 * started after they are set.
 */
package com.example.animation;

import android.view.View;
import android.view.animation.Interpolator;

import com.example.animation.wrapper.ViewWrapper;
import com.example.animator.Animator;
import com.example.animator.Animator.AnimatorListener;
import com.example.animator.ValueAnimator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

class ViewPropertyAnimatorImpl extends ViewPropertyAnimator {

    // Flags, used to denote which properties are being animated.
    private static final int FLAG_NONE = 0;
    /**
     * Each flag is a distinct bit so several can be OR-ed into one mask, e.g. FLAG_X | FLAG_ALPHA
     * = 128 | 512 = 640.
     */
    private static final int FLAG_TRANSLATION_X = 1;
    private static final int FLAG_TRANSLATION_Y = 1 << 1;
    private static final int FLAG_SCALE_X = 1 << 2;
    private static final int FLAG_SCALE_Y = 1 << 3;
    private static final int FLAG_ROTATION = 1 << 4;
    private static final int FLAG_ROTATION_X = 1 << 5;
    private static final int FLAG_ROTATION_Y = 1 << 6;
    private static final int FLAG_X = 1 << 7;
    private static final int FLAG_Y = 1 << 8;
    private static final int FLAG_ALPHA = 1 << 9;
    // All transform properties, i.e. every flag except alpha.
    private static final int FLAG_TRANSFORM = FLAG_TRANSLATION_X | FLAG_TRANSLATION_Y | FLAG_SCALE_X |
            FLAG_SCALE_Y | FLAG_ROTATION | FLAG_ROTATION_X | FLAG_ROTATION_Y | FLAG_X | FLAG_Y;

    // The duration of the underlying Animator
    private long duration;
    /**
     * False until setDuration is called; while false, startAnimating leaves the ValueAnimator's
     * own default duration in place and getDuration reports that default.
     */
    private boolean hasDuration = false;

    // The start delay of the underlying Animator
    private long startDelay = 0;
    /**
     * While false, startAnimating sets no delay and getStartDelay reports 0.
     */
    private boolean hasStartDelay = false;

    // The interpolator of the underlying Animator
    private Interpolator interpolator;
    /**
     * Set by setInterpolator even when the interpolator passed is null, and then passed on to
     * every animator started afterwards.
     */
    private boolean hasInterpolator = false;

    // The listener for event callbacks.
    private AnimatorListener listener = null;
    // The listener set for underlying animators
    private AnimationCallbacks updateCallbacks = new AnimationCallbacks();

    // Property deltas that haven't yet been sent to an underlying animator
@SuppressWarnings("Convert2Diamond")
    ArrayList<PropertyDelta> pendingDeltas = new ArrayList<PropertyDelta>();

    // The View associated with this animator.
    private final WeakReference<View> viewRef;

    // Starts animating the pending deltas; posted to the view so that calls made
    // before it runs end up in one animator.
    private Runnable starter = new Runnable() {
        @Override
        public void run() {
            startAnimating();
        }
    };

    // Wraps the View to read and write its animatable properties.
    private final ViewWrapper viewWrapper;

    // Maps each running animator to the batch of properties it animates.
    @SuppressWarnings("Convert2Diamond")
    private HashMap<Animator, PropertyBatch> animators =
            new HashMap<Animator, PropertyBatch>();

    /**
     * Every later use of viewRef checks for null, so if the view is gone nothing is posted or
     * invalidated, while properties are still read and written through viewWrapper.
     */
    ViewPropertyAnimatorImpl(View view) {
        this.viewRef = new WeakReference(view);
        this.viewWrapper = ViewWrapper.wrap(view);
    }

    @Override
    public ViewPropertyAnimator setDuration(long duration) {
        // Zero is allowed; a negative duration is rejected before any field changes, so the
        // earlier setting stays.
        if (duration < 0) {
            throw new IllegalArgumentException("Animators cannot have negative duration: " +
                    duration);
        }
        // Running animators keep the duration they started with; only animators started later get
        // this one.
        this.hasDuration = true;
        this.duration = duration;
        return this;
    }

    @Override
    public long getDuration() {
        if (hasDuration) {
            return duration;
        } else {
            // Just return the default from ValueAnimator, since that's what we're using
            return new ValueAnimator().getDuration();
        }
    }

    @Override
    public long getStartDelay() {
        return hasStartDelay ? startDelay : 0;
    }

    @Override
    public ViewPropertyAnimator setStartDelay(long startDelay) {
        // A negative delay is rejected before any field changes, so the earlier setting stays.
        if (startDelay < 0) {
            throw new IllegalArgumentException("Animators cannot have negative duration: " +
                    startDelay);
        }
        this.hasStartDelay = true;
        this.startDelay = startDelay;
        return this;
    }

    @Override
    public ViewPropertyAnimator setInterpolator(Interpolator interpolator) {
        this.hasInterpolator = true;
        this.interpolator = interpolator;
        return this;
    }

    @Override
    public ViewPropertyAnimator setListener(AnimatorListener listener) {
        // Replaces any earlier listener, and animators already running report to the new one,
        // since the callbacks read this field each time they fire.
        this.listener = listener;
        return this;
    }

    @Override
    public void start() {
        View view = viewRef.get();
        if (view != null) {
            // Removing the posted starter first keeps it from later running and starting a second
            // animator that would find no pending deltas.
            view.removeCallbacks(starter);
        }
        // Runs even when the view is gone, with whatever deltas are pending, possibly none.
        startAnimating();
    }


    @Override
    public void cancel() {

        if (animators.size() > 0) {

            // Iterates a copy of the keys because onAnimationEnd removes entries from animators,
            // which would break iteration over the live key set if cancelling reaches it.
            for (final Animator animator : this.animators.keySet().toArray(new Animator[]{})) {
                animator.cancel();
            }
        }

        //clear all pending animation that could not start
        pendingDeltas.clear();

        View view = viewRef.get();
        if (view != null) {
            // Without this the posted starter would still run after the clear above and start an
            // animator with an empty batch.
            view.removeCallbacks(starter);
        }

    }

    /**
     * x location to animate the view to
     */
    @SuppressWarnings("unused")
    @Override
    public ViewPropertyAnimator x(final float value) {
        // Every property method follows this pattern: the plain form animates to an absolute value
        // through animateTo, and the By form adds its value to the current one through animateBy.
        int property = FLAG_X;
        animateTo(property, value);
        return this;
    }

    @Override
    public ViewPropertyAnimator xBy(final float value) {
        int property = FLAG_X;
        animateBy(property, value);
        return this;
    }

    @SuppressWarnings("unused")
    @Override
    public ViewPropertyAnimator y(final float value) {
        int property = FLAG_Y;
        animateTo(property, value);
        return this;
    }

    @Override
    public ViewPropertyAnimator yBy(final float value) {
        int property = FLAG_Y;
        animateBy(property, value);
        return this;
    }

    @SuppressWarnings("unused")
    @Override
    public ViewPropertyAnimator rotation(float value) {
        int property = FLAG_ROTATION;
        animateTo(property, value);
        return this;
    }

    @SuppressWarnings("unused")
    @Override
    public ViewPropertyAnimator rotationBy(float value) {
        int property = FLAG_ROTATION;
        animateBy(property, value);
        return this;
    }

    @SuppressWarnings("unused")
    @Override
    public ViewPropertyAnimator rotationX(float value) {
        int property = FLAG_ROTATION_X;
        animateTo(property, value);
        return this;
    }

    @SuppressWarnings("unused")
    @Override
    public ViewPropertyAnimator rotationXBy(float value) {
        int property = FLAG_ROTATION_X;
        animateBy(property, value);
        return this;
    }

    @SuppressWarnings("unused")
    @Override
    public ViewPropertyAnimator rotationY(float value) {
        int property = FLAG_ROTATION_Y;
        animateTo(property, value);
        return this;
    }

    @SuppressWarnings("unused")
    @Override
    public ViewPropertyAnimator rotationYBy(float value) {
        int property = FLAG_ROTATION_Y;
        animateBy(property, value);
        return this;
    }

    @Override
    public ViewPropertyAnimator translationX(float value) {
        int property = FLAG_TRANSLATION_X;
        animateTo(property, value);
        return this;
    }

    @Override
    public ViewPropertyAnimator translationXBy(float value) {
        int property = FLAG_TRANSLATION_X;
        animateBy(property, value);
        return this;
    }

    @Override
    public ViewPropertyAnimator translationY(float value) {
        int property = FLAG_TRANSLATION_Y;
        animateTo(property, value);
        return this;
    }

    @Override
    public ViewPropertyAnimator translationYBy(float value) {
        int property = FLAG_TRANSLATION_Y;
        animateBy(property, value);
        return this;
    }

    @Override
    public ViewPropertyAnimator scaleX(float value) {
        int property = FLAG_SCALE_X;
        animateTo(property, value);
        return this;
    }

    @Override
    public ViewPropertyAnimator scaleXBy(float value) {
        int property = FLAG_SCALE_X;
        animateBy(property, value);
        return this;
    }

    @Override
    public ViewPropertyAnimator scaleY(float value) {
        int property = FLAG_SCALE_Y;
        animateTo(property, value);
        return this;
    }

    @Override
    public ViewPropertyAnimator scaleYBy(float value) {
        int property = FLAG_SCALE_Y;
        animateBy(property, value);
        return this;
    }

    @Override
    public ViewPropertyAnimator alpha(float value) {
        int property = FLAG_ALPHA;
        animateTo(property, value);
        return this;
    }

    @Override
    public ViewPropertyAnimator alphaBy(float value) {
        int property = FLAG_ALPHA;
        animateBy(property, value);
        return this;
    }

    /**
     * Starts a single animator that runs all pending property deltas.
     */
    private void startAnimating() {

        // onAnimationUpdate uses only the animated fraction, not the animated value, so the single
        // value given here does not affect the property values written.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f);

        //Collect the to be animated delta from the pending list
        @SuppressWarnings("Convert2Diamond")
        final ArrayList<PropertyDelta> deltas = (ArrayList<PropertyDelta>) pendingDeltas.clone();
        // Clearing right after the copy means calls made from now on build the next batch instead
        // of changing this one.
        pendingDeltas.clear();

        int propertyMask = FLAG_NONE;
        final int deltasSize = deltas.size();
        // The mask ORs every delta's flag, e.g. translationX and alpha give 1 | 512 = 513.
        for (int i = 0; i < deltasSize; i++) {
            final PropertyDelta delta = deltas.get(i);
            propertyMask |= delta.property;
        }

        // Registered before start() because onAnimationUpdate looks up the batch by animator and
        // would get null for an animator not yet in the map.
        animators.put(valueAnimator, new PropertyBatch(propertyMask, deltas));

        valueAnimator.addUpdateListener(updateCallbacks);
        valueAnimator.addListener(updateCallbacks);
        // Only values that were set explicitly are applied; otherwise the ValueAnimator keeps its
        // defaults.
        if (hasStartDelay) {
            valueAnimator.setStartDelay(startDelay);
        }
        if (hasDuration) {
            valueAnimator.setDuration(duration);
        }
        if (hasInterpolator) {
            valueAnimator.setInterpolator(interpolator);
        }

        valueAnimator.start();
    }


    private void animateTo(int property, float value) {
        // The start value is read when the call is made, not when the animator starts; e.g.
        // translationX at 10 with target 50 gives startValue 10 and delta 40, so at fraction 0.5
        // the view is at 30.
        final float startValue = getPropertyValue(property);
        final float delta = value - startValue;

        addOperation(property, startValue, delta);
    }

    private void animateBy(int property, float delta) {
        // The value passed is used as the delta itself, e.g. rotationBy(90) at rotation 30
        // animates from 30 to 120.
        final float startValue = getPropertyValue(property);
        addOperation(property, startValue, delta);

    }

    private void addOperation(int property, float startValue, float delta) {

        // The search ends at the first batch this empties, and that batch's animator is cancelled
        // only after the loop, so any map change cancelling causes happens outside the iteration
        // over animators' keys.
        if (animators.size() > 0) {
            Animator animatorToCancel = null;
            for (final Animator animator : animators.keySet()) {
                final PropertyBatch animatorPropertyBatch = animators.get(animator);
                if (animatorPropertyBatch.removeProperty(property)) {
                    // If the batch is now empty, its animator is canceled and we can stop looking
                    if (animatorPropertyBatch.propertyMask == FLAG_NONE) {
                        animatorToCancel = animator;
                        break;
                    }
                }
            }

            if (animatorToCancel != null) {
                animatorToCancel.cancel();
            }
        }

        PropertyDelta delta1 = new PropertyDelta(property, startValue, delta);
        pendingDeltas.add(delta1);

        View view = viewRef.get();
        if (view != null) {
            // Removing before posting keeps exactly one starter queued, so a chain like
            // translationX(..).alpha(..) starts one animator with both deltas; with the view gone
            // nothing is posted and the delta waits for start().
            view.removeCallbacks(starter);
            view.post(starter);
        }
    }

    /**
     * The argument must be a single flag: masks and unknown values match no case and are ignored.
     */
    private void setPropertyValue(final int property, final float value) {
        // Call the appropriate setter for the given property
        switch (property) {
            case FLAG_TRANSLATION_X:
                viewWrapper.setTranslationX(value);
                break;
            case FLAG_TRANSLATION_Y:
                viewWrapper.setTranslationY(value);
                break;
            case FLAG_SCALE_X:
                viewWrapper.setScaleX(value);
                break;
            case FLAG_SCALE_Y:
                viewWrapper.setScaleY(value);
                break;
            case FLAG_ROTATION:
                viewWrapper.setRotation(value);
                break;
            case FLAG_ROTATION_X:
                viewWrapper.setRotationX(value);
                break;
            case FLAG_ROTATION_Y:
                viewWrapper.setRotationY(value);
                break;
            case FLAG_X:
                viewWrapper.setX(value);
                break;
            case FLAG_Y:
                viewWrapper.setY(value);
                break;
            case FLAG_ALPHA:
                viewWrapper.setAlpha(value);
                break;
        }
    }

    /**
     * A value that is not a single known flag falls through and returns 0.
     */
    private float getPropertyValue(int property) {
        //noinspection SwitchIntDef
        switch (property) {
            case FLAG_TRANSLATION_X:
                return viewWrapper.getTranslationX();
            case FLAG_TRANSLATION_Y:
                return viewWrapper.getTranslationY();
            case FLAG_SCALE_X:
                return viewWrapper.getScaleX();
            case FLAG_SCALE_Y:
                return viewWrapper.getScaleY();
            case FLAG_ROTATION:
                return viewWrapper.getRotation();
            case FLAG_ROTATION_X:
                return viewWrapper.getRotationX();
            case FLAG_ROTATION_Y:
                return viewWrapper.getRotationY();
            case FLAG_X:
                return viewWrapper.getX();
            case FLAG_Y:
                return viewWrapper.getY();
            case ViewPropertyAnimatorImpl.FLAG_ALPHA:
                return viewWrapper.getAlpha();
        }
        return 0;
    }

    /**
     * This class represents a property-value pair.
     */
    private static class PropertyDelta {
        // Property that is being animated
        int property;

        // Updates are processed by adding this delta value; the starting value for the property
        // is cached only once (before the animation is started).
        float startValue, delta;

        /**
         * Constructor, with parameters to set the fields.
         */
        PropertyDelta(int property, float startValue, float delta) {
            this.property = property;
            this.startValue = startValue;
            this.delta = delta;
        }
    }

    /**
     * Holds the deltas run by one animator, together with the mask of the properties
     * they animate.
     */
    private static class PropertyBatch {
        /**
         * Bits of the properties this batch still animates; removeProperty clears them one at a
         * time.
         */
        int propertyMask;
        ArrayList<PropertyDelta> deltas;

        PropertyBatch(int propertyMask, ArrayList<PropertyDelta> deltas) {
            this.propertyMask = propertyMask;
            this.deltas = deltas;
        }

        /**
         * Removes the first delta whose property equals the flag, clears its bit and returns true;
         * returns false without change when the bit is not set or deltas is null, and checking the
         * mask first avoids scanning the list for properties not in the batch.
         */
        boolean removeProperty(int propertyFlag) {
            if ((propertyMask & propertyFlag) != 0 && deltas != null) {
                int deltaSize = deltas.size();
                for (int i = 0; i < deltaSize; i++) {
                    final PropertyDelta delta = deltas.get(i);
                    if (delta.property == propertyFlag) {
                        deltas.remove(i);
                        propertyMask &= ~propertyFlag;
                        return true;
                    }
                }
            }
            return false;
        }
    }


    /* Forwards the events of the underlying animators to the listener set on this animator,
     * forgets an animator when it ends, and applies the property deltas on every update.
     */
    @SuppressWarnings("Convert2Diamond")
    private class AnimationCallbacks implements AnimatorListener, ValueAnimator.AnimatorUpdateListener {

        @Override
        public void onAnimationStart(Animator animation) {
                // Each event is passed on with the underlying animator as its argument, not this
                // ViewPropertyAnimator.
                if (listener != null) {
                    listener.onAnimationStart(animation);
                }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            if (listener != null) {
                listener.onAnimationCancel(animation);
            }
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            if (listener != null) {
                listener.onAnimationRepeat(animation);
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (listener != null) {
                listener.onAnimationEnd(animation);
            }
            // Once removed, later calls to addOperation and cancel no longer see this animator.
            animators.remove(animation);
            if (animators.isEmpty()) {
                // Dropping the listener when no animators remain means it does not fire for later
                // runs unless it is set again.
                listener = null;
            }
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            final float invalidatedFract = animation.getAnimatedFraction();
            // This is the batch registered in startAnimating; it can hold fewer deltas than at
            // start if later calls took properties away.
            final PropertyBatch animatorProperties = animators.get(animation);

            if ((animatorProperties.propertyMask & FLAG_TRANSFORM) != 0) {
                View view = viewRef.get();
                if (view != null) {
                    view.invalidate();
                }
            }

            final ArrayList<PropertyDelta> deltas = animatorProperties.deltas;

            if (deltas != null){
                final int deltaSize = deltas.size();

                for (int i = 0; i < deltaSize; i++) {
                    final PropertyDelta delta = deltas.get(i);

                    // e.g. scaleX from 1 to 0.5 has startValue 1 and delta -0.5, so at fraction
                    // 0.4 the value written is 1 + 0.4 × -0.5 = 0.8.
                    final float newValue = delta.startValue + (invalidatedFract * delta.delta);
                    setPropertyValue(delta.property, newValue);
                }
            }

            View v = viewRef.get();
            if (v != null) {
                v.invalidate();
            }
        }
    }

}
