/*
 * Declares a step that takes shape data and returns a changed version.
 */
package app.render;

import app.model.ShapeData;

public interface PathModifier extends Content {
    ShapeData apply(ShapeData shapeData);
}
