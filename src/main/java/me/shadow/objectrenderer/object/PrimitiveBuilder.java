/*
 * Collects every face of every mesh of every object in the model as a Face of vertex positions,
 * each looked up through the model's vertex table from a face reference. Faces of any size are
 * kept, so quads and larger polygons end up typed Unknown. Coordinates are the model's raw ones,
 * with no centring or scaling, and only the faces list of the result is set.
 */
package me.shadow.objectrenderer.object;

import com.momchil_atanasov.data.front.parser.OBJDataReference;
import com.momchil_atanasov.data.front.parser.OBJFace;
import com.momchil_atanasov.data.front.parser.OBJMesh;
import com.momchil_atanasov.data.front.parser.OBJModel;
import com.momchil_atanasov.data.front.parser.OBJObject;
import com.momchil_atanasov.data.front.parser.OBJVertex;

import java.util.ArrayList;

import me.shadow.objectrenderer.BaseMesh;

import org.bukkit.util.Vector;

public class PrimitiveBuilder implements IBufferBuilder {

    @Override
    public ObjectBuffer fromMesh(BaseMesh mesh) {
        ArrayList<Face> faces = new ArrayList<>();

        OBJModel objModel = mesh.getOBJModel();
        for (OBJObject objObject : objModel.getObjects()) {
            for (OBJMesh objMesh : objObject.getMeshes()) {
                OBJVertex vertex = null;

                for (OBJFace face : objMesh.getFaces()) {
                    ArrayList<Vector> vertices = new ArrayList<>();

                    for (OBJDataReference ref : face.getReferences()) {
                        // Only the position is taken; any normal or texture coordinate the
                        // reference carries is not used.
                        vertex = objModel.getVertex(ref);
                        vertices.add(new Vector(vertex.x, vertex.y, vertex.z));
                    }

                    faces.add(new Face(vertices));
                }
            }
        }

        return new ObjectBuffer().setFaces(faces);
    }

}
