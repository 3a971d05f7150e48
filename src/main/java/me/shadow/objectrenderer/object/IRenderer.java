/*
 * A no-argument hook for drawing a vertex buffer, separate from the renderer package's IRenderer.
 */
package me.shadow.objectrenderer.object;

public interface IRenderer {

    void renderVertexBuffer();

}
