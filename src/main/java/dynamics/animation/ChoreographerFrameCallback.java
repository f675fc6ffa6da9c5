/*
 * Advances an AnimationSet's spring graph by one fixed step per Choreographer frame, then updates
 * its animators. Each active body whose bodyType is not 0 applies its force and damping to its
 * velocity. Each unvisited joint on the body's edge list is then solved as a soft spring toward
 * the joint's anchor plus targetValue, with a warm-started four-pass impulse loop, and the body's
 * position and value are integrated. Animators then copy the results to their targets, notify
 * update listeners and finish once at rest. The callback re-posts itself while animators remain
 * and unschedules when none are left.
 */
package dynamics.animation;

import android.view.Choreographer;

import java.util.HashMap;

import ids.util.IdHelper;
import k5.Triple;
import geometry.vector.Vector2;
import o.BaseIterator;
import o.ItemSet;
import o7.Graph;
import o7.PropertyBody;
import p7.Link;
import p7.PropertyNode;

public final class ChoreographerFrameCallback implements Choreographer.FrameCallback {
    public final /* synthetic */ AnimationHandler handler;

    public /* synthetic */ ChoreographerFrameCallback(AnimationHandler animationHandler) {
        this.handler = animationHandler;
    }

    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long frameTimeNanos) {
        AnimationHandler animationHandler = this.handler;
        // Cleared first because the Choreographer drops a frame callback after running it, and the
        // re-post check at the end relies on this flag.
        animationHandler.scheduled = false;
        AnimationHandler.Callback callback = animationHandler.callback;
        // With no callback the frame does nothing and is not re-posted, which ends the loop.
        if (callback != null) {
            AnimationSet animationSet = (AnimationSet) callback;
            Graph graph = animationSet.graph;
            // The step is the fixed FRAME_INTERVAL and frameTimeNanos is unused, so a dropped
            // frame delays the animation instead of advancing it further.
            float dt = IdHelper.FRAME_INTERVAL;
            // Flags are cleared each frame so each body integrates once and each joint is solved
            // at most once, although a joint is reachable from the edge lists of both its bodies.
            for (PropertyBody body = graph.bodies; body != null; body = body.next) {
                body.updated = false;
            }
            for (PropertyNode node = graph.joints; node != null; node = node.next) {
                node.visited = false;
            }
            for (PropertyBody body = graph.bodies; body != null; body = body.next) {
                // Bodies with bodyType 0, inactive bodies and bodies already stepped this frame
                // keep their position.
                if (!body.updated && body.active && body.bodyType != 0) {
                    // integrate the force into the velocity, then apply damping
                    float invMass = body.invMass;
                    Vector2 force = body.force;
                    force.scale(invMass);
                    force.scale(dt);
                    Vector2 velocity = body.velocity;
                    velocity.add(force);
                    // Dividing by 1 + damping × dt damps implicitly and never flips the velocity's
                    // sign; for example, damping 10 and dt 0.016 divide by 1.16, turning 5 into
                    // about 4.31.
                    velocity.scale(1.0f / (body.damping * dt + 1.0f));
                    Link edge = body.jointEdges;
                    Vector2 position;
                    while (true) {
                        position = body.position;
                        if (edge == null) {
                            break;
                        }
                        PropertyNode node = edge.joint;
                        if (!node.visited) {
                            node.visited = true;
                            PropertyBody other = edge.other;
                            // Only joints whose other body is active and not yet stepped this
                            // frame are solved, and only this body's velocity changes.
                            if (!other.updated && other.active) {
                                // spring coefficients from frequency and damping ratio
                                float nodeInvMass = node.invMass = body.invMass;
                                // stiffness already includes one factor of dt, so gamma becomes 1
                                // / (dt × (damping + dt × k)) and beta is dt × k × gamma.
                                float omega = node.frequency * 6.2831855f;
                                float mass = body.mass;
                                float damping = 2.0f * mass * node.dampingRatio * omega;
                                float stiffness = omega * omega * mass * dt;
                                float sum = damping + stiffness;
                                // 1.1920929e-07 is the float machine epsilon. For example,
                                // frequency 1, dampingRatio 1, mass 1 and dt 0.016 give omega ≈
                                // 6.283, damping ≈ 12.566, stiffness ≈ 0.632 and sum ≈ 13.198, so
                                // gamma ≈ 1 / 0.2112 ≈ 4.735 and beta ≈ 2.991.
                                if (sum > 1.1920929e-07f) {
                                    node.gamma = sum * dt;
                                }
                                float gamma = node.gamma;
                                // A zero gamma stays zero instead of being divided.
                                if (gamma != 0.0f) {
                                    node.gamma = 1.0f / gamma;
                                }
                                float invGamma = node.gamma;
                                node.beta = stiffness * invGamma;
                                // build and invert the 2x2 effective mass matrix
                                Triple matrix = node.massMatrix;
                                Vector2 col1 = (Vector2) matrix.second;
                                // The diagonal is invMass + gamma, and the off-diagonal entries
                                // keep whatever massMatrix already held.
                                float diagonal = nodeInvMass + invGamma;
                                col1.x = diagonal;
                                Vector2 col2 = (Vector2) matrix.third;
                                col2.y = diagonal;
                                float col2x = col2.x;
                                float col1y = col1.y;
                                float det = diagonal * diagonal - col2x * col1y;
                                // A zero determinant stays zero, which zeroes every inverted
                                // entry, so the loop below adds no impulse for this joint this
                                // frame.
                                if (det != 0.0f) {
                                    det = 1.0f / det;
                                }
                                // Applies the 2x2 inverse [[a,b],[c,d]]⁻¹ = [[d,−b],[−c,a]] / det,
                                // where a and d both equal the diagonal.
                                float inverted = col1.x = diagonal * det;
                                float negDet = -det;
                                col2.x = col2x * negDet;
                                col1.y = negDet * col1y;
                                col2.y = inverted;
                                // position error scaled by beta
                                Vector2 bias = node.bias;
                                bias.set(position);
                                float biasX = bias.x;
                                Vector2 anchor = node.anchor;
                                float errorX = bias.x = biasX - anchor.x;
                                float errorY = bias.y -= anchor.y;
                                Vector2 targetValue = node.targetValue;
                                // bias = beta × (position − anchor − targetValue); for example,
                                // position x 12, anchor 0, target 10 and beta 3 give a bias x of
                                // 6.
                                bias.x = errorX - targetValue.x;
                                bias.y = errorY - targetValue.y;
                                bias.scale(node.beta);
                                // warm start with the accumulated impulse
                                float velocityX = velocity.x;
                                float jointInvMass = node.invMass;
                                Vector2 impulse = node.impulse;
                                velocity.x = impulse.x * jointInvMass + velocityX;
                                float velocityY = velocity.y;
                                velocity.y = jointInvMass * impulse.y + velocityY;
                                // Each pass computes λ = M × −(impulse × gamma + bias + velocity),
                                // adds λ to the accumulated impulse and adds λ × invMass to the
                                // velocity; current is the same node, read again through
                                // edge.joint.
                                for (int iteration = 0; iteration < 4; iteration++) {
                                    PropertyNode current = edge.joint;
                                    Vector2 temp = current.tempImpulse;
                                    Vector2 accumulated = current.impulse;
                                    temp.set(accumulated);
                                    temp.scale(current.gamma);
                                    temp.add(current.bias);
                                    temp.add(velocity);
                                    float negX = temp.x = -temp.x;
                                    float negY = -temp.y;
                                    temp.y = negY;
                                    Triple currentMatrix = current.massMatrix;
                                    Vector2 column1 = (Vector2) currentMatrix.second;
                                    float partX = column1.x * negX;
                                    Vector2 column2 = (Vector2) currentMatrix.third;
                                    float newX = temp.x = column2.x * negY + partX;
                                    float partY = column1.y * newX;
                                    temp.y = column2.y * negY + partY;
                                    accumulated.add(temp);
                                    // temp is reused here: after the raw impulse is accumulated,
                                    // it is scaled into a velocity change.
                                    temp.scale(current.invMass);
                                    velocity.add(temp);
                                }
                            }
                        }
                        edge = edge.next;
                    }
                    // integrate the velocity into the position
                    float positionX = position.x;
                    float newX = position.x = velocity.x * dt + positionX;
                    float positionY = position.y;
                    float newY = position.y = velocity.y * dt + positionY;
                    Vector2 origin = body.origin;
                    // value is kept as position minus origin, the relation copyValues sets up from
                    // the other side.
                    float valueX = newX - origin.x;
                    float valueY = newY - origin.y;
                    Vector2 value = body.value;
                    value.x = valueX;
                    value.y = valueY;
                    body.updated = true;
                    // force was scaled in place above, so it is cleared to keep it from carrying
                    // into the next frame.
                    force.x = 0.0f;
                    force.y = 0.0f;
                }
            }
            // Animators run after every body has moved, so each reads this frame's final values.
            ItemSet<Animator2> animators = animationSet.animators;
            BaseIterator iterator = animators.new ItemIterator();
            while (iterator.hasNext()) {
                Animator2 animator = (Animator2) iterator.next();
                if (animator == null) {
                    continue;
                }
                animator.updateValue();
                AnimationSet.applyToTarget(animator);
                HashMap<Animator2, UpdateListener> updateListeners = animationSet.updateListeners;
                if (updateListeners != null) {
                    UpdateListener listener = updateListeners.get(animator);
                    if (listener != null) {
                        listener.onAnimationUpdate(animator);
                    }
                }
                // An animator finishes in the frame it first comes to rest, after its last update
                // and listener call.
                if (animator.isAtRest()) {
                    animator.finish();
                }
            }
            // An empty set stops the loop by removing any pending callback and clearing both
            // flags. Otherwise the callback is posted again unless it was already posted during
            // this frame.
            if (animators.isEmpty()) {
                if (animationSet.handlerScheduled) {
                    AnimationHandler setHandler = animationSet.handler;
                    if (setHandler.scheduled) {
                        setHandler.choreographer.removeFrameCallback(setHandler.callbackObject);
                        setHandler.scheduled = false;
                    }
                    animationSet.handlerScheduled = false;
                }
            } else {
                AnimationHandler setHandler = animationSet.handler;
                if (!setHandler.scheduled && setHandler.callback != null) {
                    setHandler.choreographer.postFrameCallback(setHandler.callbackObject);
                    setHandler.scheduled = true;
                }
            }
        }
    }
}
