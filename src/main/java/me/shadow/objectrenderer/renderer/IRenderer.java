/*
 * Shared contract of the block and particle renderers: draw a mesh.
 */
package me.shadow.objectrenderer.renderer;

import me.shadow.objectrenderer.BaseMesh;

public interface IRenderer {
    void renderMesh(BaseMesh mesh);
}
