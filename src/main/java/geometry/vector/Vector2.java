/*
 * A mutable two-component float vector. Its add, scale and set methods change the receiver in
 * place instead of returning a new vector, so every holder of a shared instance sees each update.
 */
package geometry.vector;

public final class Vector2 {
    public float x;
    public float y;

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public final void add(Vector2 vector2) {
        this.x += vector2.x;
        this.y += vector2.y;
    }

    public final void scale(float scaler) {
        this.x *= scaler;
        this.y *= scaler;
    }

    public final void set(Vector2 vector2) {
        this.x = vector2.x;
        this.y = vector2.y;
    }

    @Override
    public final String toString() {
        return "(" + this.x + "," + this.y + ")";
    }
}
