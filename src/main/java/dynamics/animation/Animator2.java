/*
 * Base for animators driven by a spring physics graph owned by an AnimationSet. attach() resolves
 * an AnimationTarget and a PropertyBody for the animated object and reuses those already held by
 * other animators in the set, so animators on the same object share them. insertNode() joins a
 * sequence to the body through a PropertyNode in the graph. Each frame, ChoreographerFrameCallback
 * advances the bodies, calls updateValue() to turn each body's displacement back into the target's
 * value, and calls finish() once isAtRest() holds. Positions enter the graph divided by
 * IdHelper.DENSITY_DPI and leave it multiplied by the same factor.
 */
package dynamics.animation;

import android.view.View;

import androidx.appcompat.app.a0_2;

import java.util.HashMap;

import ids.util.IdHelper;
import geometry.vector.Vector2;
import o.BaseIterator;
import o.ItemSet;
import o7.Graph;
import o7.PropertyBody;
import p7.AnimationSequence;
import p7.Link;
import p7.PropertyNode;

public abstract class Animator2 {
    public HashMap<String, CustomProperty> properties;
    /**
     * Shared with every animator in the set whose target is the identical object; set by attach().
     */
    public AnimationTarget owner;
    /**
     * May be shared with other animators that have the same owner and property type; its value is
     * kept as position minus origin.
     */
    public PropertyBody propertyBody;
    public AnimationSequence sequence;
    public Object target;
    public float valueThreshold = 1.0f;
    public boolean started = false;
    /**
     * Gates finish(): only a running animator is removed and reported, and finish clears the flag.
     */
    public boolean running = false;
    /**
     * When non-null, attach() uses body type 0 and getCurrentValue() reads through this property;
     * when null, the body type is 1.
     */
    public CustomProperty property = null;
    public AnimationSet animationSet = null;
    /**
     * When set, isAtRest() also requires the value to reach node.targetValue.
     */
    public PropertyNode node = null;

    /**
     * Sets owner.value to (body.value minus body.startValue) times DENSITY_DPI on each axis; for
     * example, value x 3.5, start x 1.5 and DENSITY_DPI 2 give 4.
     */
    public final void updateValue() {
        AnimationTarget owner = this.owner;
        PropertyBody body = this.propertyBody;
        Vector2 value = body.value;
        float valueX = value.x;
        Vector2 start = body.startValue;
        float f = valueX - start.x;
        float f2 = IdHelper.DENSITY_DPI;
        float f3 = (value.y - start.y) * f2;
        ValueNode valueNode = owner.value;
        valueNode.x = f * f2;
        valueNode.y = f3;
    }

    /**
     * Must run after propertyBody is assigned; a null sequence is skipped.
     */
    public void bindSequence() {
        AnimationSequence sequence = this.sequence;
        if (sequence != null) {
            sequence.body = this.propertyBody;
        }
    }

    /**
     * Does nothing without an animationSet or once a body is attached, so the target and body are
     * resolved once per animator.
     */
    public final void attach() {
        AnimationSet set = this.animationSet;
        if (set == null) {
            return;
        }
        if (this.propertyBody != null) {
            return;
        }
        Object target = this.target;
        ItemSet<Animator2> animators = set.allAnimators;
        BaseIterator iterator = animators.new ItemIterator();
        AnimationTarget found;
        // reuse the target of another animator on the same object, if any
        while (true) {
            if (!iterator.hasNext()) {
                // A View is snapshotted when this runs: its measured size, x and y, and scale are
                // copied into the new target.
                if (target instanceof View) {
                    View view = (View) target;
                    found = new AnimationTarget<>(target);
                    float width = view.getMeasuredWidth();
                    float height = view.getMeasuredHeight();
                    found.width = width;
                    found.height = height;
                    float x = view.getX();
                    float y = view.getY();
                    Vector2 position = found.position;
                    position.x = x;
                    position.y = y;
                    float scaleX = view.getScaleX();
                    float scaleY = view.getScaleY();
                    Vector2 scale = found.scale;
                    scale.x = scaleX;
                    scale.y = scaleY;
                } else if (target instanceof AnimationTarget) {
                    found = (AnimationTarget) target;
                } else {
                    found = new AnimationTarget<>();
                    found.width = 0.0f;
                    found.height = 0.0f;
                }
                break;
            }
            found = ((Animator2) iterator.next()).owner;
            if (found == null) {
                continue;
            }
            Object ownerTarget = found.target;
            // Matching is by identity and a null target never matches, so each null-target
            // animator gets its own owner.
            if (ownerTarget != null && target != null && ownerTarget == target) {
                break;
            }
        }
        this.owner = found;
        AnimationSet set1 = this.animationSet;
        int type;
        // Only types 0 and 1 are produced here, so a body created below is named "custom" or
        // "position".
        if (this.property != null) {
            type = 0;
        } else {
            type = 1;
        }
        ItemSet<Animator2> animators2 = set1.allAnimators;
        BaseIterator iterator2 = animators2.new ItemIterator();
        PropertyBody body;
        // reuse a body of the same type on the same target, otherwise create one
        while (true) {
            if (!iterator2.hasNext()) {
                // The graph's shared scratch vector carries the start position scaled down by
                // DENSITY_DPI, as are width and height; for example, x 200 with DENSITY_DPI 2
                // becomes 100.
                Vector2 scratch = set1.graph.scratch;
                Vector2 position = found.position;
                float x = position.x;
                float density = IdHelper.DENSITY_DPI;
                float y = position.y / density;
                scratch.x = x / density;
                scratch.y = y;
                body = set1.createBody(scratch, 1, type, found.width / density, found.height / density,
                        type != 1 ? type != 2 ? type != 3 ? type != 4 ? "custom" : "alpha" : "rotation" : "scale" : "position");
                // A new body starts with zero velocity and is active.
                Vector2 velocity = body.velocity;
                velocity.x = 0.0f;
                velocity.y = 0.0f;
                body.active = true;
                break;
            }
            Animator2 other = (Animator2) iterator2.next();
            AnimationTarget otherOwner = other.owner;
            if (otherOwner == null || otherOwner != found) {
                continue;
            }
            body = other.propertyBody;
            // A body is reused only if it has the same propertyType, so a custom-property animator
            // and a plain one on the same View get separate bodies.
            if (body != null && body.propertyType == type) {
                break;
            }
        }
        this.propertyBody = body;
        bindSequence();
    }

    @Override
    public final String toString() {
        // prepare() runs as a side effect of toString(), including when the animator is only being
        // logged.
        prepare();
        return "Behavior{type=" + 0 + ", mValueThreshold=" + this.valueThreshold + ", mTarget=" + this.target + ", mPropertyBody=" + this.propertyBody + '}' + '@' + hashCode();
    }

    public abstract void prepare();

    /**
     * dst is read and src is written: value becomes dst and position becomes dst plus origin,
     * which keeps value equal to position minus origin.
     */
    public static void copyValues(PropertyBody src, Vector2 dst) {
        Vector2 value = src.value;
        value.x = dst.x;
        value.y = dst.y;
        Vector2 position = src.position;
        position.x = dst.x;
        position.y = dst.y;
        position.add(src.origin);
    }

    /**
     * Returns null if either argument is null. Otherwise the node is pushed onto the head of the
     * graph's joint list and each of its two edges onto the head of its body's edge list; the node
     * is not stored in this.node.
     */
    public final PropertyNode insertNode(AnimationSequence sequence, PropertyBody propertyBody) {
        if (sequence != null && propertyBody != null) {
            sequence.target.set(propertyBody.position);
            Graph graph = this.animationSet.graph;
            PropertyNode node = new PropertyNode(graph.scratch, sequence);
            // put the node at the head of the graph's node list
            node.prev = null;
            PropertyNode head = graph.joints;
            node.next = head;
            if (head != null) {
                head.prev = node;
            }
            graph.joints = node;
            graph.jointCount++;
            // link the node into both bodies' edge lists
            Link edgeA = node.edgeA;
            // edgeA hangs on bodyA and points to bodyB, and edgeB mirrors it, so doFrame can reach
            // the joint from either body.
            edgeA.joint = node;
            PropertyBody bodyB = node.bodyB;
            edgeA.other = bodyB;
            edgeA.prev = null;
            PropertyBody bodyA = node.bodyA;
            Link firstA = bodyA.jointEdges;
            edgeA.next = firstA;
            if (firstA != null) {
                firstA.prev = edgeA;
            }
            bodyA.jointEdges = edgeA;
            Link edgeB = node.edgeB;
            edgeB.joint = node;
            edgeB.other = bodyA;
            edgeB.prev = null;
            Link firstB = bodyB.jointEdges;
            edgeB.next = firstB;
            if (firstB != null) {
                firstB.prev = edgeB;
            }
            bodyB.jointEdges = edgeB;
            return node;
        }
        return null;
    }

    /**
     * With no property, returns owner.value.x, or null when there is no owner or no value; with a
     * property, delegates to property.getValue(owner).
     */
    public final Float getCurrentValue() {
        CustomProperty property = this.property;
        if (property == null) {
            AnimationTarget owner = this.owner;
            if ((owner != null ? owner.value : null) != null) {
                return owner.value.x;
            }
            return null;
        }
        return property.getValue(this.owner);
    }

    /**
     * Requires an attached body. The body is at rest when a0_2.c of each velocity component is
     * below SCALE_FACTOR and, if a node exists, the summed a0_2.c of both offsets to
     * node.targetValue is also below it.
     */
    public boolean isAtRest() {
        Vector2 velocity = this.propertyBody.velocity;
        if (a0_2.c(velocity.x) < IdHelper.SCALE_FACTOR && a0_2.c(velocity.y) < IdHelper.SCALE_FACTOR) {
            Vector2 value = this.propertyBody.value;
            if (this.node == null) {
                return true;
            }
            float dx = a0_2.c(this.node.targetValue.x - value.x);
            return a0_2.c(this.node.targetValue.y - value.y) + dx < IdHelper.SCALE_FACTOR;
        }
        return false;
    }

    /**
     * Cancelling is handled the same as finishing, so the end listener is still called.
     */
    public void cancel() {
        finish();
    }

    /**
     * Returns false and does nothing if the animator is not running. Otherwise prepare() runs, the
     * animator leaves set.animators, any registered end listener is told, and running is cleared
     * last.
     */
    public boolean finish() {
        if (this.running) {
            this.prepare();
            AnimationSet set = this.animationSet;
            set.animators.remove(this);
            HashMap<Animator2, AnimatorListener> endListeners = set.endListeners;
            if (endListeners != null) {
                AnimatorListener listener = endListeners.get(this);
                if (listener != null) {
                    listener.onAnimationEnd(this);
                }
            }
            this.running = false;
            return true;
        }
        return false;
    }
}
