/*
 * Turns a mesh's parsed model into an ObjectBuffer, which BaseMesh.build stores.
 */
package me.shadow.objectrenderer.object;

import me.shadow.objectrenderer.BaseMesh;

public interface IBufferBuilder {

    ObjectBuffer fromMesh(BaseMesh mesh);

}
